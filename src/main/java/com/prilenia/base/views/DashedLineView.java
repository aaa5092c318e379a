/*
 * Draws one dashed line in the dark text colour, either horizontal along the top edge or vertical
 * along the left edge, depending on the view's shape.
 */
package com.prilenia.base.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.homeautomation.signature.R;
import com.prilenia.devices.views.controls.DeviceComponentMarker;

public class DashedLineView extends View implements DeviceComponentMarker {
	private PathEffect pathEffect;
	private Paint paint;
	private Path path;

	public DashedLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// In the layout editor no paint is created, so onDraw draws nothing.
		if (!isInEditMode()) {
			initPaint(context);
		}
	}

	private void initPaint(Context context) {
		float dDotWidth = (float) getContext().getResources().getDimensionPixelOffset(R.dimen.dott_width);
		paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(dDotWidth);
		paint.setColor(context.getResources().getColor(R.color.text_dark_color));
		path = new Path();
		// The dash pattern is twice the dot width on and one dot width off, repeated; a 3 px dot
		// gives 6 px dashes with 3 px gaps.
		pathEffect = new DashPathEffect(new float[] { 2 * dDotWidth, dDotWidth, 2 * dDotWidth, dDotWidth }, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (paint != null) {
			paint.setPathEffect(pathEffect);
			int height = getMeasuredHeight();
			int width = getMeasuredWidth();
			// A square or wide view, such as 100 by 4, gets a horizontal line; a tall one, such as
			// 4 by 100, gets a vertical line.
			if (height <= width) {
				path.moveTo(0, 0);
				path.lineTo(width, 0);
				canvas.drawPath(path, paint);
			} else {
				path.moveTo(0, 0);
				path.lineTo(0, height);
				canvas.drawPath(path, paint);

			}
		}
	}
}
