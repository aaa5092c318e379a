/*
 * Fills a restriction row from a RestrictionItem and keeps it current. Three observable text
 * fields feed three text views, an ObservableBoolean picks which of those views are shown, and the
 * delete image's click is wired to the item. setViewModel sets bit 0x1, and executeBindings
 * registers the four observables in slots 0 to 3 and writes their values. Each later set on one of
 * them reaches onFieldChange, which sets that slot's bit and leads to a pass that refreshes only
 * the affected view.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.devices.pinCodes.restrictions.RestrictionItem;

/**
 * Binds restrictions_pin_code_item_ui8.xml: a daily restriction's start and end, or a weekly one's summary; the delete
 * button hands the restriction to the row's listener (which asks before deleting it).
 */
public class RestrictionsPinCodeItemUi8BindingImpl extends RestrictionsPinCodeItemUi8Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No id table, so all five views are found by their binding tags.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final ImageView mboundView4;

    /**
     * flag 0x1L: viewModel, flag 0x2L: invalidate all, flags 0x4L, 0x8L, 0x10L, 0x20L: viewModel.timeRange, dateRange,
     * weeklySummary, isWeekly.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RestrictionsPinCodeItemUi8BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RestrictionsPinCodeItemUi8BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local field slots: 0 timeRange, 1 dateRange, 2 weeklySummary, 3 isWeekly.
        super(bindingComponent, root, 4);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Sets only invalidate-all 0x2, which every mask in executeBindings includes, so the first
        // pass writes all views and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((RestrictionItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable RestrictionItem viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot's bit is 0x4 shifted by the slot: 0 gives 0x4, 1 gives 0x8, 2 gives 0x10 and 3
        // gives 0x20. For example, weeklySummary.set in slot 2 sets 0x10, which only mask 0x13
        // matches.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a field change during the pass is kept for the
            // next one.
            mDirtyFlags = 0;
        }
        RestrictionItem viewModel = mViewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<CharSequence> timeRange = viewModel == null ? null : viewModel.timeRange;
            // Re-registering each slot drops the observation of the previous item's field.
            updateRegistration(0, timeRange);
            mboundView1.setText(timeRange == null ? null : timeRange.get());
        }
        if ((dirtyFlags & 0xbL) != 0) {
            ObservableField<String> dateRange = viewModel == null ? null : viewModel.dateRange;
            updateRegistration(1, dateRange);
            mboundView2.setText(dateRange == null ? null : dateRange.get());
        }
        if ((dirtyFlags & 0x13L) != 0) {
            ObservableField<String> weeklySummary = viewModel == null ? null : viewModel.weeklySummary;
            updateRegistration(2, weeklySummary);
            mboundView3.setText(weeklySummary == null ? null : weeklySummary.get());
        }
        if ((dirtyFlags & 0x23L) != 0) {
            ObservableBoolean isWeekly = viewModel == null ? null : viewModel.isWeekly;
            updateRegistration(3, isWeekly);
            // A missing item or flag counts as daily, so time and date are shown and the summary
            // is hidden; true swaps them.
            boolean weekly = isWeekly != null && isWeekly.get();
            ViewBindingAdapters.setVisible(mboundView1, !weekly);
            ViewBindingAdapters.setVisible(mboundView2, !weekly);
            ViewBindingAdapters.setVisible(mboundView3, weekly);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Rebuilt only when the item is set or on invalidate-all. The lambda holds the item
            // bound at that time and passes that item's model to its listener; with no item, the
            // click listener is cleared.
            mboundView4.setOnClickListener(viewModel == null ? null : view -> viewModel.listener.onReceived(viewModel.model));
        }
    }
}
