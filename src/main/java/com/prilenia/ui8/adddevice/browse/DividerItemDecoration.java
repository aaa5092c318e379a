package com.prilenia.ui8.adddevice.browse;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a one-pixel line under every item except the last.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration
{
    private Paint paint = new Paint();

    public DividerItemDecoration(int color) {
        paint.setColor(color);
        // A width of 1 makes padding (int)(1 / 2f) = 0, so each line sits exactly on the child's
        // bottom edge.
        paint.setStrokeWidth(1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        // Only positions below state.getItemCount() - 1 get an extra pixel at the bottom. Any other position
        // gets no offset, so no gap is reserved for a line.
        if (position < state.getItemCount() - 1)
        {
            outRect.set(0, 0, 0, 1);
        }
        else
        {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int padding = (int)(paint.getStrokeWidth() / 2.f);

        // The child at the last position never gets a line, which matches the empty offset given to the
        // last position.
        for (int childIndex = 0; childIndex < parent.getChildCount(); childIndex++) {
            View childView = parent.getChildAt(childIndex);
            int position = ((RecyclerView.LayoutParams) childView.getLayoutParams()).getViewAdapterPosition();
            if (position < state.getItemCount() - 1) {
                c.drawLine(childView.getLeft(), childView.getBottom() + padding, childView.getRight(), childView.getBottom() + padding, paint);
            }
        }
    }

}
