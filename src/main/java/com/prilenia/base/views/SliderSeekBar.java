/*
 * Seek bar that raises progress to a minimum supplied by its listener. Once, on the first draw
 * after the listener is set, it tells the listener the value is committed. It also keeps the thumb
 * drawable so callers can read it back.
 */
package com.prilenia.base.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.prilenia.ui.callbacks.RangeValueListener;

public class SliderSeekBar extends androidx.appcompat.widget.AppCompatSeekBar {
	/**
	 * Stays true until the first draw with a listener attached and is never reset, so the commit
	 * callback fires at most once per instance.
	 */
	private boolean pendingCommit = true;
	private RangeValueListener sliderInterface;
	private Drawable seekBarThumb;

	public SliderSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Drawable getSeekBarThumb() {
		return seekBarThumb;
	}

	public RangeValueListener getSliderInterface() {
		return sliderInterface;
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (sliderInterface != null && pendingCommit) {
			sliderInterface.onValueCommitted();
			pendingCommit = false;
		}
	}

	@Override
	public synchronized void setProgress(int progress) {
		int actualProgress = progress;
		// A value below the listener's minimum is raised to it; with minimum 10, progress 3 sets
		// 10. With no listener, progress passes through unchanged.
		if (sliderInterface != null && actualProgress < sliderInterface.getMinValue()) {
			actualProgress = sliderInterface.getMinValue();
		}
		super.setProgress(actualProgress);
	}

	public void setSliderInterface(RangeValueListener sliderInterface) {
		this.sliderInterface = sliderInterface;
	}

	@Override
	public void setThumb(Drawable thumb) {
		super.setThumb(thumb);
		this.seekBarThumb = thumb;
	}
}
