/*
 * Keeps the rediscover-device screen in step with its view model. The title and status texts
 * follow two LiveData values, the button's enabled state follows a third, and a click on the
 * button calls rediscoverDevice on the current view model. Setting the view model, a LiveData
 * change or invalidateAll each set a bit in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the object lock and refreshes only the views whose bits
 * are set. LiveData changes reach onFieldChange only while a lifecycle owner is set through
 * setLifecycleOwner.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.zwavesettings.devicerediscovery.RediscoverDeviceViewModel;

/**
 * Binds activity_rediscover_device.xml: it holds viewModel for the layout.
 */
public class RediscoverDeviceBindingImpl extends RediscoverDeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Both are null, so mapBindings has no included layouts and no id table, and the bound
        // views are found through their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    /** The screen's title. */
    @NonNull
    private final TextView mboundView1;
    /** The rediscover setting's sync status. */
    @NonNull
    private final TextView mboundView2;
    /** Rediscovers the device; enabled once the last sync is complete. */
    @NonNull
    private final Button mboundView3;

    /**
     * flag 0x1L: viewModel.title, 0x2L: viewModel.statusText, 0x4L: viewModel.syncComplete, 0x8L: viewModel,
     * 0x10L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RediscoverDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the root at index 0 and the three bound views at 1 to 3, the order in which the
        // constructor below reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RediscoverDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field slots: 0 for the title, 1 for the status text and 2 for syncComplete,
        // matching the slot numbers given to updateLiveDataRegistration in executeBindings.
        super(bindingComponent, root, 3);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing each tag removes the binding marker once the view has been picked up.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        // The listener reads mViewModel at click time, so it follows later setViewModel calls and
        // does nothing while no view model is set.
        this.mboundView3.setOnClickListener(v -> {
            if (mViewModel != null) {
                mViewModel.rediscoverDevice();
            }
        });
        setRootTag(root);
        // Replaces the all-ones starting value with the invalidate-all bit 0x10, which every mask
        // in executeBindings includes, so the first pass refreshes all three views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A set bit means a rebind is pending; bits stay set from a setter or change until
            // executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the viewModel id is handled; any other id returns false, and a value of another
        // type fails in the cast.
        if (BR.viewModel == variableId) {
            setViewModel((RediscoverDeviceViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable RediscoverDeviceViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 is tested by all three blocks in executeBindings, so a new view model
            // refreshes every view.
            mDirtyFlags |= 0x8L;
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
        // localFieldId is the slot given to updateLiveDataRegistration, and its flag is 1 << slot.
        if (localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        // For example, a change of the status LiveData in slot 1 sets 1 << 1 = 0x2, which only the
        // status block's mask 0x1a picks up.
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a bit set while the pass runs is not lost but
            // leads to another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RediscoverDeviceViewModel viewModel = mViewModel;
        // 0x19 is the title bit 0x1, the view model bit 0x8 and invalidate-all 0x10;
        // re-registering slot 0 drops the observer on a previous view model's title.
        if ((dirtyFlags & 0x19L) != 0) {
            LiveData<CharSequence> title = viewModel == null ? null : viewModel.getTitle();
            updateLiveDataRegistration(0, title);
            mboundView1.setText(title == null ? null : title.getValue());
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            LiveData<String> status = viewModel == null ? null : viewModel.getStatusText();
            updateLiveDataRegistration(1, status);
            mboundView2.setText(status == null ? null : status.getValue());
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            LiveData<Boolean> syncComplete = viewModel == null ? null : viewModel.getSyncComplete();
            updateLiveDataRegistration(2, syncComplete);
            // The button is disabled only when the value is exactly Boolean.FALSE; with no view
            // model, no LiveData or a null value it stays enabled, and true enables it.
            mboundView3.setEnabled(syncComplete == null || !Boolean.FALSE.equals(syncComplete.getValue()));
        }
    }
}
