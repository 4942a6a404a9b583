/*
 * Wraps one MediaPlayer at a time and tracks its own PlayState, so calls that do not fit the
 * current state are ignored. setUp releases any earlier player, prepares the URL asynchronously
 * and reports onReady. play then starts playback and a main-thread task that reports progress
 * every second while the state is PLAYING. Completion, errors and release stop that task, and
 * onStartSeek holds back progress reports until MediaPlayer signals that the seek is done.
 */
package com.galdaria.xcx.widget;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/**
 * 音频播放：android.media.MediaPlayer 的封装，准备好、开始、结束、出错和播放进度都回调给 PlayerListener
 */
public class MedialPayerManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener {

    public enum PlayState {
        IDLE, PREPARING, PREPARED, PLAYING, PAUSE, COMPLETION, ERROR
    }

    public interface PlayerListener {
        void onReady();

        void onError();

        void onStopped();

        void onStart();

        /**
         * @param max 播放进度百分比
         */
        void onProgress(Integer max, int currentPosition, int duration);
    }

    private static final long PROGRESS_INTERVAL = 1000L;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private PlayerListener listener;
    private PlayState playState = PlayState.IDLE;
    private boolean seeking;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // Pausing does not remove the task; this check ends the loop on the next tick instead.
            if (playState != PlayState.PLAYING) return;
            if (!seeking && listener != null) {
                int duration = getDuration();
                int position = mediaPlayer.getCurrentPosition();
                // Percent is position*100/duration in integer math, so 30000 ms of 120000 gives
                // 25; a zero duration gives 0.
                listener.onProgress(duration > 0 ? position * 100 / duration : 0, position, duration);
            }
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public void setUp(String url, PlayerListener listener) {
        // Any previous player is released first, so only one MediaPlayer is live, and its state
        // starts again from IDLE.
        release();
        this.listener = listener;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        try {
            mediaPlayer.setDataSource(url);
            playState = PlayState.PREPARING;
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A data source that fails goes through the same error path, setting ERROR and calling
            // listener.onError.
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public PlayState getPlayState() {
        return playState;
    }

    /**
     * 从准备好、暂停或播放完成的状态开始播放，其余状态返回 false
     */
    public boolean play() {
        if (playState != PlayState.PREPARED && playState != PlayState.PAUSE && playState != PlayState.COMPLETION) {
            return false;
        }
        mediaPlayer.start();
        playState = PlayState.PLAYING;
        // Starting from PAUSE or COMPLETION restarts the progress loop, which stopped when the
        // state left PLAYING.
        handler.post(progressTask);
        return true;
    }

    public void pause() {
        if (playState == PlayState.PLAYING) {
            mediaPlayer.pause();
            playState = PlayState.PAUSE;
        }
    }

    public void seekTo(int msec) {
        if (mediaPlayer != null) {
            // seeking is not set here; onStartSeek sets it, and no progress is reported until
            // onSeekComplete clears it.
            mediaPlayer.seekTo(msec);
        }
    }

    public void onStartSeek() {
        seeking = true;
    }

    public int getDuration() {
        // Returns 0 in states where the player has no prepared media or has failed.
        return mediaPlayer == null || playState == PlayState.IDLE || playState == PlayState.PREPARING
                || playState == PlayState.ERROR ? 0 : mediaPlayer.getDuration();
    }

    /**
     * 进度条每 1% 对应的毫秒数
     */
    public int getProgressUnit() {
        // Integer division, so 120000 ms gives 1200 ms per percent and any duration under 100 ms
        // gives 0.
        return getDuration() / 100;
    }

    public void release() {
        // The task is removed first so it cannot run against the released player.
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playState = PlayState.IDLE;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        playState = PlayState.PREPARED;
        if (listener != null) listener.onReady();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.removeCallbacks(progressTask);
        playState = PlayState.COMPLETION;
        if (listener != null) listener.onStopped();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        handler.removeCallbacks(progressTask);
        playState = PlayState.ERROR;
        if (listener != null) listener.onError();
        // Returning true marks the error handled, so MediaPlayer does not also call onCompletion.
        return true;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        seeking = false;
    }
}
