/*
 * Concrete binding for a card layout with four guidelines, a title and a progress bar: it casts
 * the seven inflated views into the ProgressBinding fields and keeps a dirty flag, but binds no
 * variables, so executeBindings only resets that flag.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;

/**
 * Implementation for {@link ProgressBinding}
 */
public class GuidelineCardBindingImpl extends ProgressBinding {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // Views with IDs
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();

        // These ids fill slots 1 to 6 of the mapped view array; slot 0 is the root card.
        sViewsWithIds.put(R.id.startGuideH, 1);
        sViewsWithIds.put(R.id.endGuideH, 2);
        sViewsWithIds.put(R.id.startGuideV, 3);
        sViewsWithIds.put(R.id.endGuideV, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.progress_bar, 6);
    }

    private final CardView cardView;

    /**
     * -1 sets every bit, so a binding counts as pending until the first executeBindings;
     * invalidateAll uses bit 1.
     */
    private long mDirtyFlags = -1;

    public GuidelineCardBindingImpl(final DataBindingComponent bindingComponent,
            final View view) {
        // Seven slots are requested: the root card plus the six ids in the table.
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(final int id, final Object object) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            /* Reset the flag */
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(final int id, final Object object, final int mask) {
        return false;
    }

    private GuidelineCardBindingImpl(final DataBindingComponent bindingComponent,
            final View view, final Object[] views) {
        // The casts follow the id table: guidelines from slots 2, 4, 1 and 3, the progress bar
        // from 6 and the title from 5, in the order the superclass constructor declares them.
        super(bindingComponent, view, 0, (Guideline) views[2], (Guideline) views[4],
                (ProgressBar) views[6], (Guideline) views[1], (Guideline) views[3],
                (TextView) views[5]);

        cardView = (CardView) views[0];
        // The root card's layout tag is cleared and the binding attached to the root view so it
        // can be found from the view.
        cardView.setTag(null);

        setRootTag(view);

        // Invalidate all
        invalidateAll();
    }
}
