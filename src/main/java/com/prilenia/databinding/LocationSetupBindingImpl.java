/*
 * Feeds a location search view model's item binding and items into the layout's RecyclerView
 * through the binding collection adapter library. setSetupItem and setLocationItem store their
 * objects and set bits 0x1 and 0x2, and invalidateAll sets 0x4. executeBindings clears the bits
 * and sets the adapter only when the location item or invalidation is dirty; no step in it reads
 * the setup item.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.register.account.location.setup.view.LocationSearchPresenter;
import com.prilenia.ui8.register.account.location.setup.view.LocationSearchViewModel;

/**
 * Binds search_location_layout_ui8.xml to LocationSetupBinding: it holds setupItem, locationItem, whose predictions its list shows.
 */
public class LocationSetupBindingImpl extends LocationSetupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the list; the root takes slot 0 without an id, hence two slots in mapBindings.
        sViewsWithIds.put(R.id.list, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: setupItem, flag 0x2L: locationItem, flag 0x4L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LocationSetupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LocationSetupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots, matching onFieldChange, which rejects every id.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // Ids are checked in turn; an id matching neither leaves both items as they are and
        // returns false.
        if (BR.setupItem == variableId) {
            setSetupItem((LocationSearchPresenter) variable);
            return true;
        }
        if (BR.locationItem == variableId) {
            setLocationItem((LocationSearchViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSetupItem(@Nullable LocationSearchPresenter setupItem) {
        this.mSetupItem = setupItem;
        synchronized (this) {
            // Bit 0x1 is outside executeBindings' 0x6 mask, so a new setup item alone triggers a
            // pass that changes no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.setupItem);
        super.requestRebind();
    }

    @Override
    public void setLocationItem(@Nullable LocationSearchViewModel locationItem) {
        this.mLocationItem = locationItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.locationItem);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LocationSearchViewModel locationItem = mLocationItem;
        // 0x6 is the location item bit plus invalidation; with a null location item both the item
        // binding and the items are passed as null.
        if ((dirtyFlags & 0x6L) != 0) {
            // The predictions: each row hands its clicks to the listener it holds (the presenter).
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(list,
                    locationItem == null ? null : locationItem.itemBinding, locationItem == null ? null : locationItem.items,
                    null, null, null, null);
        }
    }
}
