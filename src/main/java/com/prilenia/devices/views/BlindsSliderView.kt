/*
 * Combines a vertical seek bar with the image layers of a window and blinds into one compound
 * view. The init block inflates the layout and looks up the child views. It then registers this
 * view as the seek bar's change listener and a BlindsSliderTouchStopListener, given this view, as
 * its touch listener. Each progress change is recorded in animationDestination, and callers read
 * or move the position through blindsProgress, getProgress, setProgress and the 5-unit step
 * methods. When the view is attached, the image layers are padded so they line up with the seek
 * bar's padding.
 */
package com.prilenia.devices.views

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar

import androidx.constraintlayout.widget.ConstraintLayout

import com.homeautomation.signature.R

class BlindsSliderView(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet), SeekBar.OnSeekBarChangeListener {
	lateinit var verticalSeekBar: VerticalSeekBar
		private set
	private lateinit var blindsTopPart: ImageView
	private lateinit var topPartShadow: ImageView
	private lateinit var windowFrame: ImageView

	/**
	 * Assigned by the owning control; DeviceBlindsSliderControl sets itself here. This class never
	 * calls it directly, but the touch listener built in init receives this view.
	 */
	var listenerStopTracking : StopTrackingListener? = null

	private var animator: ValueAnimator? = null


	val blindsProgress: Int
		get() {
			return verticalSeekBar.progress
		}

	/**
	 * While true, touches on the slider move the blinds (see DeviceBlindsControl's slider
	 * listener); while false the control swallows them.
	 */
	var shoulAnimate: Boolean = true

	/**
	 * The progress the slider was last moved to, the position the blinds are sent towards.
	 */
	var animationDestination: Int = 0
		private set

	fun getProgress(): Int = verticalSeekBar.progress

	init {

		val mainView = View.inflate(context, R.layout.blinds_slider_view, this)
		initViews(mainView)
		verticalSeekBar.setOnSeekBarChangeListener(this)
		verticalSeekBar.setOnTouchListener(BlindsSliderTouchStopListener(this))
	}


	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		// The bar is vertical, so its left and right padding become the top and bottom padding of
		// the image layers, minus the frame stroke. For example, a left padding of 40 px with a 4
		// px stroke gives a top padding of 36 px.
		val strokeWidth = resources.getDimension(R.dimen.blinds_window_frame_stroke_width).toInt()
		blindsTopPart.setPadding(0, verticalSeekBar.paddingLeft - strokeWidth, 0, 0)
		topPartShadow.setPadding(0, verticalSeekBar.paddingLeft - strokeWidth, 0, verticalSeekBar.paddingRight - strokeWidth)
		windowFrame.setPadding(0, verticalSeekBar.paddingLeft - strokeWidth, 0, verticalSeekBar.paddingRight - strokeWidth)
	}


	private fun initViews(mainView: View) {
		// The !! makes a layout without these ids fail at construction with an exception instead
		// of later.
		verticalSeekBar = mainView.findViewById<VerticalSeekBar>(R.id.verticalSeekBar)!!
		blindsTopPart = mainView.findViewById<ImageView>(R.id.blinds_top_part)!!
		topPartShadow = mainView.findViewById<ImageView>(R.id.top_part_shadow)!!
		windowFrame = mainView.findViewById<ImageView>(R.id.windowFrame)!!
	}

	override fun onStartTrackingTouch(seekBar: SeekBar?) {

	}


	override fun onStopTrackingTouch(seekBar: SeekBar?) {

	}

	override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
		// This stops parent views from intercepting the gesture while the slider moves. It runs
		// for programmatic changes too, because fromUser is not checked.
		requestDisallowInterceptTouchEvent(true)
		animationDestination = progress
	}


	fun incrementProgress() {
		// Steps by a fixed 5 units and leaves the seek bar to handle values beyond its range.
		verticalSeekBar.progress = verticalSeekBar.progress + 5
	}

	fun decrementProgress() {
		verticalSeekBar.progress = verticalSeekBar.progress - 5
	}

	fun cancelAnimation() {
		animator?.isRunning
		animator?.cancel()
	}

	fun setProgress(progress: Int){
		verticalSeekBar.progress = progress
	}
	interface StopTrackingListener {
		fun onStopTracking()
	}
}
