package com.galdaria.xcx.utils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * The Handler is created without an explicit looper, so ticks run on the looper of the thread that
 * constructs the helper.
 */
public abstract class CountDownHelper {
    /**
     * 倒计时总时间
     */
    private final long millisInFuture;

    /**
     * 倒计时间隔
     */
    private final long countdownInterval;

    /**
     * The time in {@link SystemClock#elapsedRealtime()} at which the timer will
     * finish.
     */
    private long stopTimeMillis;
    /**
     * Read and written only under the instance lock, so a message handled after cancel() returns
     * without any callback.
     */
    private boolean cancelled = false;

    /**
     * 回调的handler
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            synchronized (CountDownHelper.this) {
                if (cancelled) {
                    return;
                }

                final long millisLeft = stopTimeMillis
                        - SystemClock.elapsedRealtime();

                if (millisLeft <= 0) {
                    onFinish();
                } else {
                    // Example: interval 1000, 5000 ms left, onTick takes 150 ms, so the next
                    // message comes after 850 ms. If onTick took 2300 ms, -1300 grows by 1000
                    // twice to 700 and the missed ticks are skipped.
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // take into account user's onTick taking time to execute
                    long tickDuration = SystemClock.elapsedRealtime() - lastTickStart;
                    long delay = countdownInterval - tickDuration;

                    // less than one interval left: wait only for the remaining time;
                    // otherwise, if user's onTick took more than interval to
                    // complete, skip to next interval
                    if (millisLeft < countdownInterval) {
                        // Final partial interval: 400 ms left and a 50 ms tick waits 350 ms, then
                        // the next message sees no time left and calls onFinish.
                        delay = millisLeft - tickDuration;
                        if (delay < 0)
                            delay = 0;
                    } else
                        while (delay < 0)
                            delay += countdownInterval;

                    // Message code 1 must match the code removed in cancel().
                    sendMessageDelayed(obtainMessage(1), delay);
                }
            }
        }
    };

    /**
     * @param millisInFuture    给定时间
     * @param countDownInterval 间隔时间
     */
    public CountDownHelper(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countdownInterval = countDownInterval;
    }

    public final synchronized void cancel() {
        this.cancelled = true;
        handler.removeMessages(1);
    }

    public final synchronized CountDownHelper start() {
        this.cancelled = false;

        // A zero or negative duration calls onFinish synchronously, with no onTick.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        // Elapsed realtime is used so wall-clock changes don't move the end. The first message is
        // sent at once, so onTick fires right away with nearly the full duration.
        stopTimeMillis = SystemClock.elapsedRealtime() + millisInFuture;
        handler.sendMessage(handler.obtainMessage(1));
        return this;
    }

    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinish The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinish);

    public abstract void onFinish();
}
