/*
 * A touch point becomes an angle around the view's centre, then a share of max, then goes through
 * updateProgress. updateProgress is the one path that snaps, clamps, notifies and redraws, for
 * drags and for setter calls alike. Setter calls reach the listener with fromUser false. onDraw
 * reads max and progress back to draw the track, the filled part and the thumb.
 */
package com.prilenia.devices.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar drawn as an open arc of 270 degrees, its gap at the bottom. Progress runs from 0 to
 * max along the arc, in multiples of the step, and is drawn with the gradient set; a drag moves it
 * and tells the listener.
 */
public class SeekArc extends View {

    public interface OnSeekArcChangeListener {
        void onProgressChanged(SeekArc seekArc, double progress, boolean fromUser);

        void onStartTrackingTouch(SeekArc seekArc);

        void onStopTrackingTouch(SeekArc seekArc);
    }

    /**
     * Canvas angles run clockwise from three o'clock, so 135 is lower left and the 270 degree
     * sweep ends at 45, lower right, leaving a 90 degree gap at the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    /**
     * setMax never lets this fall below 1, which keeps the divisions in onDraw finite.
     */
    private int max = 100;
    private double progress;
    /**
     * The default step of 1 keeps progress on whole numbers.
     */
    private double step = 1;
    private OnSeekArcChangeListener onSeekArcChangeListener;

    public SeekArc(Context context) {
        super(context);
        init();
    }

    public SeekArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // One 8dp width is used for both strokes; onDraw also uses it as the inset and as the
        // thumb radius.
        final float width = 8 * getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(width);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(width);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(Color.WHITE);
    }

    public void setOnSeekArcChangeListener(OnSeekArcChangeListener onSeekArcChangeListener) {
        this.onSeekArcChangeListener = onSeekArcChangeListener;
    }

    public void setLinearGradient(LinearGradient linearGradient) {
        progressPaint.setShader(linearGradient);
        invalidate();
    }

    /**
     * A max below 1 is taken as 1. The progress is kept inside the new range.
     */
    public void setMax(int max) {
        this.max = Math.max(1, max);
        // Re-clamps the current value and tells the listener with fromUser false: shrinking max
        // from 100 to 40 pulls a progress of 70 down to 40.
        updateProgress(progress, false);
    }

    /**
     * Steps of 0 or less leave the progress unsnapped.
     */
    public void setStep(double step) {
        // The current progress is not re-snapped here; the new step applies from the next update.
        this.step = step;
    }

    public void setProgress(double progress) {
        updateProgress(progress, false);
    }

    public double getProgress() {
        return progress;
    }

    private void updateProgress(double newProgress, boolean fromUser) {
        if (step > 0) {
            // Snaps to the nearest multiple of the step: with step 5, 97.6 becomes 100.
            newProgress = Math.round(newProgress / step) * step;
        }
        // Clamping comes after snapping, so a max that is not a multiple of the step can hold an
        // off-step value: with max 98 and step 5, 97.6 snaps to 100 and is then clamped to 98.
        progress = Math.max(0, Math.min(max, newProgress));
        // The listener hears every update, even one that leaves the value unchanged.
        if (onSeekArcChangeListener != null) {
            onSeekArcChangeListener.onProgressChanged(this, progress, fromUser);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (onSeekArcChangeListener != null) {
                    // Start of tracking is reported before the gesture's first progress change.
                    onSeekArcChangeListener.onStartTrackingTouch(this);
                }
                updateOnTouch(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                updateOnTouch(event);
                return true;
            case MotionEvent.ACTION_UP:
            // Up and cancel leave progress where the last down or move put it.
            case MotionEvent.ACTION_CANCEL:
                if (onSeekArcChangeListener != null) {
                    onSeekArcChangeListener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void updateOnTouch(MotionEvent event) {
        final double dx = event.getX() - getWidth() / 2.0;
        final double dy = event.getY() - getHeight() / 2.0;
        // Degrees clockwise from the arc's start; a touch in the gap goes to the nearer end.
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) - START_ANGLE + 720) % 360;
        // The gap spans 90 degrees, so its midpoint is 45 past the arc's end. Angle 300 is 30 past
        // and snaps to 270, which is max; angle 340 is 70 past and snaps to 0. A touch straight
        // below the centre gives 315, exactly 45 past, and goes to 0.
        if (angle > SWEEP_ANGLE) {
            angle = angle - SWEEP_ANGLE < (360 - SWEEP_ANGLE) / 2 ? SWEEP_ANGLE : 0;
        }
        // Angle 135 is the top of the arc and gives half of max: 50 of 100.
        updateProgress(angle / SWEEP_ANGLE * max, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final float inset = arcPaint.getStrokeWidth();
        // A square centred in the view, inset by the stroke width on each side so the round caps
        // and the thumb stay inside it.
        final float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        final float left = (getWidth() - size) / 2f;
        final float top = (getHeight() - size) / 2f;
        arcRect.set(left, top, left + size, top + size);
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, arcPaint);
        // The share of max becomes the filled sweep: progress 25 of 100 fills 67.5 degrees.
        final float progressSweep = (float) (progress / max * SWEEP_ANGLE);
        canvas.drawArc(arcRect, START_ANGLE, progressSweep, false, progressPaint);
        // The thumb sits on the arc's radius at the end of the filled part; the angle is converted
        // to radians for cos and sin.
        final double thumbAngle = Math.toRadians(START_ANGLE + progressSweep);
        canvas.drawCircle((float) (arcRect.centerX() + size / 2 * Math.cos(thumbAngle)),
                (float) (arcRect.centerY() + size / 2 * Math.sin(thumbAngle)), inset, thumbPaint);
    }
}
