/*
 * Drives the device list screen from mDirtyFlags: setViewModel and changes to the two observed
 * LiveData values only set bits and request a rebind. executeBindings then takes and clears all
 * the bits under the lock and updates only the views those bits name. Local field 0 watches
 * getLoading() and local field 1 watches getLoading2(); both registrations are redone whenever the
 * view model changes, so the old model's LiveData stops being observed. The included bar's binding
 * shares this binding's invalidation, pending check, lifecycle owner and bind pass.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.callbacks2.RefreshBinding;
import com.prilenia.devices.list.DevicesViewModel;
import com.prilenia.support.binding.ViewBindingAdapters;

/**
 * Binds fragment_devices. The list gets its adapter from DevicesFragment; pull to refresh follows
 * the view model's device loading and resets the devices, the loading frame follows its loading
 * state; the included view-by bar is bound along with this binding.
 */
public class FragmentDevicesBindingImpl extends FragmentDevicesBinding implements RefreshBinding.RefreshCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"view_by_bar"}, new int[] {1}, new int[] {R.layout.view_by_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.devicesListView, 2);
    }

    private final LinearLayout rootLayout;
    private final SwipeRefreshLayout swipeRefreshLayout;
    private final FrameLayout loadingLayout;
    private final SwipeRefreshLayout.OnRefreshListener refreshCallback;
    /**
     * Bit 1: the view model, bit 2: full rebind, bit 4: its loading state, bit 8: its device
     * loading (refreshing) state.
     */
    private long mDirtyFlags = -1;

    public FragmentDevicesBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // 5 = root (0), the included bar (1), the list (2), the swipe refresh (3), the loading frame (4).
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private FragmentDevicesBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] views) {
        // Passes 2 as the local field count, one slot for each observed LiveData (ids 0 and 1).
        super(bindingComponent, view, 2, (RecyclerView) views[2], (ViewByBarBinding) views[1]);
        rootLayout = (LinearLayout) views[0];
        rootLayout.setTag(null);
        swipeRefreshLayout = (SwipeRefreshLayout) views[3];
        swipeRefreshLayout.setTag(null);
        loadingLayout = (FrameLayout) views[4];
        loadingLayout.setTag(null);
        // Built once, with this binding as its RefreshCallback and source id 1, so it only needs
        // wiring to the swipe refresh on a full rebind; onRefreshRequested ignores the id.
        refreshCallback = new RefreshBinding(this, 1);
        // Makes the bar binding's rebind requests go through this binding, which then runs the bar
        // from executeBindingsOn.
        setContainedBinding(topCategoryLayout);
        setRootTag(view);
        // Replaces the all-ones start value of mDirtyFlags with the full-rebind bit alone, which
        // every block of executeBindings tests, so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void setViewModel(final DevicesViewModel viewModel) {
        this.mViewModel = viewModel;
        // Bit 1 is in both LiveData masks, so a new model makes both registrations move to its
        // LiveData.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the bar binding uses the same lifecycle as this one.
        topCategoryLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DevicesViewModel viewModel = mViewModel;
        // Mask 0x7 covers a new view model, a full rebind or a loading change. Example: a change
        // to field 0 sets 0x4; 0x4 & 0x7 is nonzero, so this block runs, while 0x4 & 0xb is 0, so
        // the refreshing block is skipped.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<Boolean> loading = viewModel == null ? null : viewModel.getLoading();
            // Swapping the registration drops the previous model's LiveData; with a null model
            // nothing is observed in slot 0.
            updateLiveDataRegistration(0, loading);
            // safeUnbox turns a missing model or a null value into false, so setVisible then gets
            // false.
            ViewBindingAdapters.setVisible(loadingLayout, safeUnbox(loading == null ? null : loading.getValue()));
        }
        // Mask 0xb: a change to field 1 sets 0x8, which passes this mask but not 0x7.
        if ((dirtyFlags & 0xbL) != 0) {
            LiveData<Boolean> refreshing = viewModel == null ? null : viewModel.getLoading2();
            updateLiveDataRegistration(1, refreshing);
            ViewBindingAdapters.setRefreshing(swipeRefreshLayout, safeUnbox(refreshing == null ? null : refreshing.getValue()));
        }
        // The listener never changes, so it is set only on a full rebind and not when the view
        // model is replaced.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapters.setOnRefreshListener(swipeRefreshLayout, refreshCallback);
        }
        // Runs the bar's pending bindings in the same pass, after this binding's own views are
        // updated.
        executeBindingsOn(topCategoryLayout);
    }

    @Override
    public final void onRefreshRequested(int sourceId) {
        // Reads the current model when the pull happens, so a model set after construction still
        // gets the call; with no model the pull does nothing here.
        DevicesViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.resetDevices();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the bar binding also counts as pending here.
        return topCategoryLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The bar is invalidated too, so a full rebind redoes both bindings.
        topCategoryLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(final int bindingId, final Object viewModel) {
        // Only the viewModel variable is known; any other id returns false to tell the caller it
        // was not set.
        if (BR.viewModel == bindingId) {
            setViewModel((DevicesViewModel) viewModel);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(final int fieldId, final Object object, final int mask) {
        // Field 0 is the loading state (bit 4), field 1 the refreshing state (bit 8).
        if ((fieldId == 0 || fieldId == 1) && mask == BR._all) {
            // Only a whole-object change (BR._all) counts; any other mask or field id returns
            // false and leaves the flags alone.
            synchronized (this) {
                mDirtyFlags |= 0x4L << fieldId;
            }
            return true;
        }
        return false;
    }
}
