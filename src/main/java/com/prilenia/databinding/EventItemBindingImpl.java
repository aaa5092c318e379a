/*
 * Binds an EventViewData to a list-item layout: setEventViewData stores the data, sets dirty bit
 * 0x1 and requests a rebind, and executeBindings later reads the description, icon and title
 * resource ids and pushes them into the views. Bit 0x2, set by invalidateAll, forces the same pass
 * with whatever data is stored. The dirty word is read and cleared under the instance lock so a
 * change made from another thread is not lost.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.uipro.scenes.editor.event.data.EventViewData;

public class EventItemBindingImpl extends EventTypeItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 4 and 5; mapBindings below is asked for 6 slots in all, with slot 0
        // as the root.
        sViewsWithIds.put(R.id.iconGl, 4);
        sViewsWithIds.put(R.id.redirectIv, 5);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1 so everything counts as dirty until the first pass; 0x1 means new event data,
     * 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1;

    public EventItemBindingImpl(final DataBindingComponent bindingComponent,
            final View view) {
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void setEventViewData(final EventViewData eventViewData) {
        this.eventViewData = eventViewData;

        synchronized (this) {
            // The bit is set before the rebind request so the scheduled pass is guaranteed to see
            // this change.
            mDirtyFlags |= 0x1L;
        }

        // 22 is the same id setVariable accepts, so property observers learn that the event data
        // changed.
        notifyPropertyChanged(22);

        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        EventViewData eventViewData = this.eventViewData;
        long dirtyFlags;

        synchronized (this) {
            // Copying and zeroing the flags under the lock means a change arriving during the pass
            // sets bits again and triggers another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int descriptionInt = 0;
        int iconDrawable = 0;
        int titleInt = 0;

        // Mask 0x3 covers the data bit and the invalidate bit; e.g. after setEventViewData the
        // flags are 0x1, 0x1 & 0x3 is non-zero and the views refresh. With null eventViewData the
        // three ids stay 0.
        if ((dirtyFlags & 0x3L) != 0) {

            if (eventViewData != null) {

                descriptionInt = eventViewData.getDescription();
                iconDrawable = eventViewData.getIcon();
                titleInt = eventViewData.getTitle();
            }
        }

        // The description id goes into nameText and the title id into descriptionText, as these
        // fields are wired here.
        if ((dirtyFlags & 0x3L) != 0) {

            /* Set the description */
            nameText.setText(descriptionInt);

            /* Set the resource id */
            ViewBindingAdapters.setImageResource(icon, iconDrawable);

            /* Set the title */
            descriptionText.setText(titleInt);
        }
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int bindingId, final Object viewModel) {

        boolean variableSet = true;

        // Any id other than 22 returns false so the caller knows it was not handled.
        if (22 == bindingId) {
            setEventViewData((EventViewData) viewModel);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int fieldId, final Object object,
            final int mask) {
        return false;
    }

    private EventItemBindingImpl(final DataBindingComponent bindingComponent,
            final View view, final Object[] views) {
        // Slot 3 becomes nameText, 1 the icon and 2 descriptionText; slots 4 and 5 carry the
        // guideline and redirect image.
        super(bindingComponent, view, 0, (TextView) views[3], (ImageView) views[1],
                (Guideline) views[4], (ImageView) views[5], (TextView) views[2]);

        /* Set the tag */
        nameText.setTag(null);
        icon.setTag(null);

        rootLayout = (ConstraintLayout) views[0];
        rootLayout.setTag(null);

        descriptionText.setTag(null);

        setRootTag(view);

        // Invalidate all
        invalidateAll();
    }
}
