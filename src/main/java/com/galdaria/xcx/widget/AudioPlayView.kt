/*
 * Shows an audio player with a spinning cover image, a play/pause button, position and duration
 * labels, and a seek bar. It drives a MedialPayerManager and acts as that manager's
 * PlayerListener. The manager reports readiness, start, stop and progress, and the view updates
 * its icon, rotation and labels in response. User taps and seek-bar drags go the other way, from
 * the view to the manager. setUp(url) must be called before playback, and releasePlayer should be
 * called when the view is no longer needed.
 */
package com.galdaria.xcx.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import dlzh.jinyu151582020.jy.R
import java.util.Formatter
import java.util.Locale

class AudioPlayView : FrameLayout, MedialPayerManager.PlayerListener,
	SeekBar.OnSeekBarChangeListener {
	
	lateinit var audioImage: ImageView
	lateinit var startPlayer: ImageView
	lateinit var positionTimeView: TextView
	lateinit var durationTimeView: TextView
	lateinit var progerssView: SeekBar
	/**
	 * The manager is created lazily, the first time any method touches it.
	 */
	private val medialPayerManager: MedialPayerManager by lazy {
		MedialPayerManager()
	}
	/**
	 * Holds the animator from the most recent startRotation call, or null before the first one.
	 */
	private var rotateAnimator: ValueAnimator? = null
	
	/**
	 * Removing the update listeners stops further rotation writes after cancel. The cancel
	 * listener resets the image to 0°.
	 */
	private fun stopRotation() {
		rotateAnimator?.run {
			cancel()
			removeAllUpdateListeners()
		}
	}
	
	/**
	 * PAUSE and COMPLETION both resume playback. Any other state ignores the tap.
	 */
	private fun togglePlayback() {
		val manager = medialPayerManager
		when (manager.getPlayState()) {
			MedialPayerManager.PlayState.PLAYING -> pausePlayback()
			MedialPayerManager.PlayState.PAUSE -> resumePlayback()
			MedialPayerManager.PlayState.COMPLETION -> resumePlayback()
			else -> {
			}
		}
	}
	
	/**
	 * One full turn takes 8 s at constant speed and restarts from 0° endlessly, about 45° per
	 * second.
	 */
	private fun startRotation() {
		rotateAnimator = ValueAnimator.ofFloat(0f, 360f)
		rotateAnimator?.apply {
			duration = 8000L
			repeatCount = ValueAnimator.INFINITE
			interpolator = LinearInterpolator()
			repeatMode = ValueAnimator.RESTART
			addUpdateListener { animator ->
				val value = animator.animatedValue as Float
				audioImage.rotation = value
			}
			addListener(object : AnimatorListenerAdapter() {
				override fun onAnimationCancel(animation: Animator) {
					audioImage.rotation = 0f
				}
			})
			start()
		}
	}
	
	/**
	 * Shows the stop icon only while playing, and the play icon in every other state.
	 */
	private fun setPlayImage(playState: MedialPayerManager.PlayState) {
		when (playState) {
			MedialPayerManager.PlayState.PLAYING ->
				context?.let { startPlayer.setImageDrawable(it.getDrawable(R.drawable.dostop)) }
			else ->
				context?.let { startPlayer.setImageDrawable(it.getDrawable(R.drawable.doplay)) }
		}
	}
	
	/**
	 * If the manager refuses to play, neither the icon nor the rotation changes.
	 */
	fun resumePlayback() {
		val manager = medialPayerManager
		manager.let {
			if (!manager.play()) {
				return
			}
			setPlayImage(manager.getPlayState())
		}
		startRotation()
	}
	
	fun pausePlayback() {
		val manager = medialPayerManager
		manager.let {
			manager.pause()
			setPlayImage(manager.getPlayState())
		}
		stopRotation()
	}
	
	fun setUp(url: String?) {
		medialPayerManager.setUp(url, this)
	}
	
	/**
	 * Playback starts automatically as soon as the source is ready.
	 */
	override fun onReady() {
		val manager = medialPayerManager
		manager.let {
			resumePlayback()
			setPlayImage(manager.getPlayState())
		}
	}
	
	override fun onError() {
	
	}
	
	override fun onStopped() {
		stopRotation()
		val manager = medialPayerManager
		manager.let {
			setPlayImage(manager.getPlayState())
		}
	}
	
	fun releasePlayer() {
		medialPayerManager.release()
	}
	
	/**
	 * Only user drags update the position label, so progress set from onProgress leaves it alone.
	 * For example, with a unit of 1000, progress 30 gives 30000 ms, shown as "00:30".
	 */
	override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
		if(fromUser){
			positionTimeView.text=formatTime((progress * medialPayerManager.getProgressUnit()).toLong())
		}
	}
	
	override fun onStartTrackingTouch(seekBar: SeekBar?) {
		medialPayerManager.onStartSeek()
	}
	
	/**
	 * Seek-bar progress is read as a percentage of the duration. For example, progress 25 of a
	 * 200000 ms track seeks to 50000 ms. Seeking happens only while playing or paused.
	 */
	override fun onStopTrackingTouch(seekBar: SeekBar) {
		if (medialPayerManager.getPlayState() == MedialPayerManager.PlayState.PLAYING
			|| medialPayerManager.getPlayState() == MedialPayerManager.PlayState.PAUSE) {
			val time = seekBar.progress * medialPayerManager.getDuration() / 100;
			medialPayerManager.seekTo(time.toInt());
		}
	}
	
	override fun onStart() {
		startRotation()
		medialPayerManager.let {
			setPlayImage(it.getPlayState())
		}
	}
	
	/**
	 * Only values strictly between 0 and 24 h are formatted; anything else shows "00:00". For
	 * example, 3725000 ms gives 3725 s, which is 1 h 2 min 5 s and reads "1:02:05". 65000 ms has
	 * no hours and reads "01:05".
	 */
	private fun formatTime(ms: Long): String {
		if (ms > 0 && ms < 24 * 60 * 60 * 1000) {
			val totalSeconds = ms / 1_000
			val seconds = (totalSeconds % 60).toInt()
			val minutes = (totalSeconds / 60 % 60).toInt()
			val hours = (totalSeconds / 3600).toInt()
			val stringBuilder = StringBuilder()
			val formatter = Formatter(stringBuilder, Locale.getDefault())
			val timeString =
				if (hours > 0) {
					formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
				} else {
					formatter.format("%02d:%02d", minutes, seconds).toString()
				}
			return timeString
		}
		return "00:00"
	}
	
	/**
	 * Delegates to the two-argument constructor, so the child views are still inflated.
	 */
	constructor(context: Context) : this(context, null)
	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		initViews(context)
	}
	
	constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
		context,
		attrs,
		defStyle
	) {
		initViews(context)
	}
	
	constructor(context: Context, attrs: AttributeSet?, defStyleAt: Int, defStyleRes: Int) : super(
		context,
		attrs,
		defStyleAt,
		defStyleRes
	) {}
	
	/**
	 * Passes max straight through as the seek-bar progress, and the !! throws if the manager sends
	 * null.
	 */
	override fun onProgress(max: Int?, currentPosition: Int, duration: Int) {
		durationTimeView.text=formatTime(duration.toLong())
		positionTimeView.text=formatTime(currentPosition.toLong())
		progerssView.progress =max!!
	}
	
	/**
	 * Inflates the layout into this view and wires the button and seek bar. Every view field must
	 * be set here before any listener callback arrives.
	 */
	private fun initViews(context: Context?) {
		inflate(context, R.layout.widget_audio_layout, this)
		audioImage = findViewById(R.id.audioImg)
		startPlayer = findViewById(R.id.playImg)
		startPlayer.setOnClickListener { togglePlayback() }
		positionTimeView=findViewById(R.id.audioPosition)
		durationTimeView=findViewById(R.id.audioDuration)
		progerssView=findViewById(R.id.audioProgress)
		progerssView.setOnSeekBarChangeListener(this)
	}
}
