/*
 * Draws BAR_COUNT evenly spaced bars around the vertical centre. A repeating animator feeds phase,
 * and each new phase triggers a redraw through onDraw. play, stop and reset only drive the
 * animator and phase, and detaching from the window cancels the animator.
 */
package com.prilenia.base.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.homeautomation.signature.R;

/**
 * A row of vertical bars that rise and fall like a sound wave while play() runs. stop() freezes the
 * bars where they are; reset() flattens them.
 */
public class WaveFormView extends View {
	private static final int BAR_COUNT = 24;
	private static final long CYCLE_MILLIS = 1200;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Runs from 0 to 1 over CYCLE_MILLIS, then starts again from 0, with no end.
	 */
	private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
	private float phase;

	public WaveFormView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(context.getResources().getColor(R.color.text_dark_color));
		animator.setDuration(CYCLE_MILLIS);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				phase = (float) animation.getAnimatedValue();
				invalidate();
			}
		});
	}

	public void play() {
		// Calling start on an animator that is already started would restart it from 0, so a
		// second play leaves it running.
		if (!animator.isStarted()) {
			animator.start();
		}
	}

	public void stop() {
		// Cancelling leaves phase at its last value, and onDraw keeps using it.
		animator.cancel();
	}

	public void reset() {
		animator.cancel();
		phase = 0f;
		invalidate();
	}

	public boolean isPlaying() {
		return animator.isRunning();
	}

	@Override
	protected void onDetachedFromWindow() {
		animator.cancel();
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		if (width == 0 || height == 0) {
			return;
		}
		// For a 240 by 100 view, each slot is 10 wide with a 5 wide bar centred in it, centerY is
		// 50, and the shortest half height is 5.
		float slot = (float) width / BAR_COUNT;
		float barWidth = slot / 2;
		float centerY = height / 2f;
		float minHalf = Math.max(1f, height / 20f);
		for (int i = 0; i < BAR_COUNT; i++) {
			// Flat at phase 0; otherwise each bar follows a sine shifted by its position.
			double wave = phase == 0f ? 0 : Math.abs(Math.sin(2 * Math.PI * (phase + (double) i / BAR_COUNT)));
			// At wave 1 in that example, half is 5 + 45 * 1 = 50, so the bar spans the full
			// height.
			float half = (float) (minHalf + (centerY - minHalf) * wave);
			float left = i * slot + (slot - barWidth) / 2;
			canvas.drawRect(left, centerY - half, left + barWidth, centerY + half, paint);
		}
	}
}
