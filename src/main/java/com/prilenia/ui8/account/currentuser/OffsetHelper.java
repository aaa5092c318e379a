/*
 * Moves and scales one view between its laid-out position and a collapsed target as a progress
 * fraction changes. refresh() must run after each layout to capture the base position and
 * recompute target ranges from the supplied functions. setProgress then multiplies each range by
 * the progress, and applyScale interpolates between full size and minScale.
 */
package com.prilenia.ui8.account.currentuser;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.lordemex.data.utils.Func1NonNull;

public class OffsetHelper {
    private final Func1NonNull<View, Integer> horizontalFunc;
    private int horizontalRange;
    private int leftOffset;
    private float minScale = 1.0f;
    private float progress;
    private int topOffset;
    private final Func1NonNull<View, Integer> verticalFunc;
    private int verticalRange;
    private final View view;
    private int baseLeft;
    private int baseTop;

    public OffsetHelper(View view, Func1NonNull<View, Integer> verticalFunc, Func1NonNull<View, Integer> horizontalFunc) {
        this.view = view;
        this.verticalFunc = verticalFunc;
        this.horizontalFunc = horizontalFunc;
    }

    private void setLeftOffset(int offset) {
        if (this.leftOffset != offset) {
            this.leftOffset = offset;
            applyOffsets();
        }
    }

    private void setTopOffset(int offset) {
        if (this.topOffset != offset) {
            this.topOffset = offset;
            applyOffsets();
        }
    }

    // Offsets are applied relative to the position captured in refresh()
    private void applyOffsets() {
        // Moves only the difference between the wanted offset and the one already applied, so
        // repeated calls are stable: with base top 100, current top 110 and offset 30, the view
        // moves by 20 to 130.
        ViewCompat.offsetTopAndBottom(this.view, this.topOffset - (this.view.getTop() - this.baseTop));
        ViewCompat.offsetLeftAndRight(this.view, this.leftOffset - (this.view.getLeft() - this.baseLeft));
    }

    private void applyScale(float progress) {
        // Scale runs linearly from 1 at progress 0 to minScale at progress 1; for example,
        // minScale 0.5 at progress 0.5 gives 0.75.
        float scale = (progress * (this.minScale - 1.0f)) + 1.0f;
        if (scale != this.view.getScaleX()) {
            this.view.setScaleX(scale);
            this.view.setScaleY(scale);
        }
    }

    public void refresh() {
        this.baseTop = this.view.getTop();
        this.baseLeft = this.view.getLeft();
        // A null function leaves that range at its previous value, which is 0 unless it was set
        // directly.
        if (this.horizontalFunc != null) {
            setHorizontalRange(this.horizontalFunc.call(this.view).intValue());
        }
        if (this.verticalFunc != null) {
            setVerticalRange(this.verticalFunc.call(this.view).intValue());
        }
        applyOffsets();
    }

    public void setHorizontalRange(int range) {
        this.horizontalRange = range;
        setProgress(this.progress);
    }

    public void setVerticalRange(int range) {
        this.verticalRange = range;
        setProgress(this.progress);
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
        setProgress(this.progress);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // The int cast truncates toward zero, so small progress on a short range may move nothing;
        // for example, 10 * 0.05 gives 0.
        setTopOffset((int) (((double) this.verticalRange) * ((double) progress)));
        setLeftOffset((int) (((double) this.horizontalRange) * ((double) progress)));
        applyScale(progress);
    }
}
