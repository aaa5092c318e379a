/*
 * Binds a toggle item's view data to the dashboard toggle row: the name observable fills the title
 * text and the selected observable sets the checkbox. setViewData and invalidateAll raise bits in
 * mDirtyFlags, and onFieldChange raises the bit of the observable that reported a change.
 * executeBindings takes and clears the bits under the lock and updates only the views those bits
 * cover. These fields are ObservableFields, so they are registered with updateRegistration rather
 * than the LiveData variant.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.uipro.dashboard.sections.toggleitems.DashboardToggleItemViewData;

/**
 * Binds dashboard_toggle_item.xml to DashboardToggleItemBinding: it holds viewData.
 */
public class DashboardToggleItemBindingImpl extends DashboardToggleItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 hold these views and slot 0 the root, hence the count of 7 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.titleText, 3);
        sViewsWithIds.put(R.id.toggle, 4);
        sViewsWithIds.put(R.id.statusIcon, 5);
        sViewsWithIds.put(R.id.subtitleText, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: viewData, flag 0x2L: invalidate all, flags 0x4L, 0x8L: viewData.nameObservable, .selectedObservable.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DashboardToggleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DashboardToggleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: 0 for the name and 1 for the selected state.
        super(bindingComponent, root, 2, (FrameLayout) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (CheckBox) bindings[4], (ImageView) bindings[5], (TextView) bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 lies in both masks executeBindings tests, 0x7 and 0xb.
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
        if (BR.viewData == variableId) {
            setViewData((DashboardToggleItemViewData) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewData(@Nullable DashboardToggleItemViewData viewData) {
        this.viewData = viewData;
        synchronized (this) {
            // 0x1 is in both masks, so new view data re-reads both observables and moves the
            // registrations to them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewData);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId < 0 || localFieldId > 1 || fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Slot 0 maps to 0x4 and slot 1 to 0x8; notifications for a single property id rather
            // than BR._all are refused above.
            mDirtyFlags |= 0x4L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing in one locked step keeps a change arriving mid-pass for a
            // following pass.
            mDirtyFlags = 0;
        }
        DashboardToggleItemViewData viewData = this.viewData;
        // 0x7 = viewData (0x1) | all (0x2) | name (0x4).
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<String> name = viewData == null ? null : viewData.getNameObservable();
            updateRegistration(0, name);
            // Null view data or a null field sets the title to null, emptying it.
            TextViewBindingAdapter.setText(titleText, name == null ? null : name.get());
        }
        // 0xb = selected (0x8) | all (0x2) | viewData (0x1).
        if ((dirtyFlags & 0xbL) != 0) {
            ObservableField<Boolean> selected = viewData == null ? null : viewData.getSelectedObservable();
            updateRegistration(1, selected);
            // safeUnbox turns a null Boolean into false, so missing view data or an unset field
            // leaves the box unchecked.
            toggle.setChecked(selected != null && safeUnbox(selected.get()));
        }
    }
}
