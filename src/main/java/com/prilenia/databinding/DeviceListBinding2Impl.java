/*
 * Binds a WifiSetupViewModel, here called handler, to a list screen. Its ObservableBoolean loading
 * shows or hides a loading frame, and its DiffObservableList of access point items feeds the
 * recycler view through the binding collection adapter library. The two observables are registered
 * as local fields 0 and 1, so a change in either sets its own flag and only the matching branch of
 * executeBindings runs. A new handler or invalidateAll runs both branches, and the swipe refresh
 * layout is located but not bound here.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.adddevice.wifisetup.AccessPointItemViewModel;
import com.prilenia.ui8.adddevice.wifisetup.WifiSetupViewModel;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList;

/**
 * Binds item_add_device_step_template30.xml to DeviceListBinding2: the handler's access points
 * fill the list, its loading state shows the loading frame.
 */
public class DeviceListBinding2Impl extends DeviceListBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.deviceList, 1);
        // The loading frame has an id entry, so its slot 2 feeds both the base class field and the
        // private loadingLayout.
        sViewsWithIds.put(R.id.loadingLayout, 2);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout loadingLayout;

    /**
     * flag 0x1L: handler, flag 0x2L: invalidate all, flag 0x4L: handler.loading, flag 0x8L:
     * handler.wifiItemIds.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DeviceListBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DeviceListBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: loading and the access point list.
        super(bindingComponent, root, 2, (RecyclerView) bindings[1], (FrameLayout) bindings[2], (SwipeRefreshLayout) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This is the same slot as the base class argument, kept privately for the visibility
        // binding.
        this.loadingLayout = (FrameLayout) bindings[2];
        setRootTag(root);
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
        if (BR.handler == variableId) {
            setHandler((WifiSetupViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setHandler(@Nullable WifiSetupViewModel handler) {
        this.handler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is handler.loading (flag 0x4L), field 1 handler.wifiItemIds (flag 0x8L).
        if (localFieldId < 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            // Returning true tells the base class the change was handled and a rebind is needed.
            mDirtyFlags |= 0x4L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The handler is read once, so both branches use the same one.
        WifiSetupViewModel handler = this.handler;
        // 0x7 covers a new handler, invalidate all or a loading change.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableBoolean loading = handler == null ? null : handler.getLoading();
            // Registering the ObservableBoolean routes its changes to onFieldChange with id 0;
            // registering null drops the previous registration.
            updateRegistration(0, loading);
            // A missing handler or missing loading value counts as not loading, so the frame is
            // hidden.
            ViewBindingAdapters.setVisible(loadingLayout, loading != null && loading.get());
        }
        // 0xb covers a list change, invalidate all or a new handler; a loading change (0x4) alone
        // skips the adapter work.
        if ((dirtyFlags & 0xbL) != 0) {
            DiffObservableList<AccessPointItemViewModel> wifiItems = handler == null ? null : handler.getWifiItemIds();
            updateRegistration(1, wifiItems);
            // With no handler there is no item binding to build, so the list keeps its current
            // adapter and items.
            if (handler != null) {
                // The item binding comes from handler.getWifiBinding(); the trailing nulls leave
                // the remaining adapter settings to the library.
                BindingRecyclerViewAdapters.setAdapter(deviceList, BindingCollectionAdapters.toItemBinding(handler.getWifiBinding()), wifiItems, null, null, null, null);
            }
        }
    }
}
