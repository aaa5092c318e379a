package com.prilenia.devices.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal colour strip with a pointer. Without colours of its own it shows the hue spectrum;
 * setGradColors replaces that with the given colours, evenly spaced. The colour under the pointer
 * is the picked one: a touch moves the pointer and tells the listener. A brightness view, when
 * linked, shows black to the picked colour, and its own pick is told to its own listener.
 */
public class GradientView extends View {

    public interface OnColorChangedListener {
        void onColorChanged(GradientView view, int color);
    }

    private static final int[] HUE_COLORS = {
            Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};

    private final Paint gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] gradColors = HUE_COLORS;
    private int[] gradAlpha = {0, 0};
    private float pointerPositionX;
    private boolean drawPointerCircle = true;
    private final float[] mHSV = new float[3];
    private OnColorChangedListener onColorChangedListener;
    private GradientView brightnessGradientView;

    public GradientView(Context context) {
        super(context);
        init();
    }

    public GradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        pointerPaint.setStyle(Paint.Style.STROKE);
        pointerPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        pointerPaint.setColor(Color.WHITE);
        Color.colorToHSV(colorAt(pointerPositionX), mHSV);
    }

    public void setOnColorChangedListener(OnColorChangedListener onColorChangedListener) {
        this.onColorChangedListener = onColorChangedListener;
    }

    /**
     * The linked view's strip follows this view's picked colour from now on.
     */
    public void setBrightnessGradientView(GradientView brightnessGradientView) {
        this.brightnessGradientView = brightnessGradientView;
        updateBrightnessView();
    }

    public void setGradColors(int[] gradColors) {
        this.gradColors = gradColors.length > 1 ? gradColors : new int[]{gradColors[0], gradColors[0]};
        Color.colorToHSV(colorAt(pointerPositionX), mHSV);
        updateBrightnessView();
        invalidate();
    }

    /**
     * Alpha, 0 to 255, of a white veil over the strip at its top and at its bottom.
     */
    public void setGradAlpha(int[] gradAlpha) {
        this.gradAlpha = gradAlpha;
        invalidate();
    }

    public void setDrawPointerCircle(boolean drawPointerCircle) {
        this.drawPointerCircle = drawPointerCircle;
        invalidate();
    }

    /**
     * Moves the pointer, 0 at the left end and 1 at the right, without telling the listener.
     */
    public void setPointerPositionX(float pointerPositionX) {
        this.pointerPositionX = Math.max(0f, Math.min(1f, pointerPositionX));
        Color.colorToHSV(colorAt(this.pointerPositionX), mHSV);
        updateBrightnessView();
        invalidate();
    }

    public float getPointerPositionX() {
        return pointerPositionX;
    }

    /**
     * Moves the pointer to where the strip is closest to the colour, without telling the listener.
     */
    public void setColor(int color) {
        float best = 0f;
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; i <= 360; i++) {
            final float position = i / 360f;
            final int candidate = colorAt(position);
            final double distance = Math.pow(Color.red(candidate) - Color.red(color), 2)
                    + Math.pow(Color.green(candidate) - Color.green(color), 2)
                    + Math.pow(Color.blue(candidate) - Color.blue(color), 2);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = position;
            }
        }
        setPointerPositionX(best);
    }

    /**
     * Hue, saturation and value of the picked colour.
     */
    public float[] getmHSV() {
        return mHSV;
    }

    public int getColor() {
        return Color.HSVToColor(mHSV);
    }

    private int colorAt(float position) {
        final float scaled = position * (gradColors.length - 1);
        final int index = Math.min((int) scaled, gradColors.length - 2);
        final float fraction = scaled - index;
        final int from = gradColors[index];
        final int to = gradColors[index + 1];
        return Color.rgb(
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * fraction),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * fraction),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction));
    }

    private void updateBrightnessView() {
        if (brightnessGradientView != null) {
            brightnessGradientView.setGradColors(new int[]{Color.BLACK, colorAt(pointerPositionX)});
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getWidth() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                setPointerPositionX(event.getX() / getWidth());
                return true;
            case MotionEvent.ACTION_UP:
                setPointerPositionX(event.getX() / getWidth());
                if (onColorChangedListener != null) {
                    onColorChangedListener.onColorChanged(this, getColor());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int width = getWidth();
        final int height = getHeight();
        gradientPaint.setShader(new LinearGradient(0, 0, width, 0, gradColors, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, height, gradientPaint);
        if (gradAlpha[0] != 0 || gradAlpha[gradAlpha.length - 1] != 0) {
            overlayPaint.setShader(new LinearGradient(0, 0, 0, height,
                    Color.argb(gradAlpha[0], 255, 255, 255), Color.argb(gradAlpha[gradAlpha.length - 1], 255, 255, 255),
                    Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, width, height, overlayPaint);
        }
        if (drawPointerCircle) {
            final float radius = height / 2f - pointerPaint.getStrokeWidth();
            canvas.drawCircle(pointerPositionX * width, height / 2f, Math.max(radius, 1f), pointerPaint);
        }
    }
}
