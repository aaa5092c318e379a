package com.prilenia.uipro.dashboard.sections.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Background of a dashboard section (dashboard_section_view_uipro.xml): outlines the cells of the
 * section's grid, columns by rows, so it stays aligned with the items laid over it.
 */
public class DashboardGridBackground extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int columns = 1;
    private int rows = 1;

    public DashboardGridBackground(Context context) {
        this(context, null);
    }

    public DashboardGridBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
    }

    /**
     * Counts below 1 are taken as 1.
     */
    public void setGrid(int columns, int rows) {
        this.columns = Math.max(1, columns);
        this.rows = Math.max(1, rows);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = (float) getWidth() / columns;
        float cellHeight = (float) getHeight() / rows;
        for (int column = 0; column < columns; column++) {
            for (int row = 0; row < rows; row++) {
                canvas.drawRect(column * cellWidth, row * cellHeight, (column + 1) * cellWidth, (row + 1) * cellHeight, paint);
            }
        }
    }
}
