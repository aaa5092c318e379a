/*
 * Keeps the discovered-devices title text in step with the view model's title LiveData.
 * setViewModel and invalidateAll raise a bit in mDirtyFlags and schedule a rebind; when the title
 * LiveData emits, onFieldChange raises its bit the same way. executeBindings swaps the bits out
 * under the lock, moves the observer to the current title and copies its value into the text view.
 * The recycler view is exposed to the screen but receives nothing from this binding.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.uipro.learningmode.discovereddevices.DiscoveredDevicesViewModel;

/**
 * Binds activity_discovered_devices.xml: it holds viewModel for the layout.
 */
public class ActivityDiscoveredDevicesBindingImpl extends ActivityDiscoveredDevicesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the list is found by id. Index 0 is the root and index 2 is the tagged title view,
        // so mapBindings is asked for three slots.
        sViewsWithIds.put(R.id.itemsRV, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /** The screen's title. */
    @NonNull
    private final TextView mboundView2;

    /**
     * flag 0x1L: viewModel.title, 0x2L: viewModel, 0x4L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityDiscoveredDevicesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityDiscoveredDevicesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 is the title LiveData registered in executeBindings, the only id
        // that onFieldChange accepts.
        super(bindingComponent, root, 1, (RecyclerView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with the invalidate bit 0x4 and schedules the first
        // executeBindings.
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
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException if another type arrives under the viewModel id.
            setViewModel((DiscoveredDevicesViewModel) variable);
            return true;
        }
        // Unknown variable ids are reported back as unhandled; nothing is thrown.
        return false;
    }

    @Override
    public void setViewModel(@Nullable DiscoveredDevicesViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of the @Bindable viewModel on this binding that it changed; rebinding
        // the views is a separate step.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                // Only the title can change here; bit 0x1 makes the next executeBindings re-read
                // it.
                mDirtyFlags |= 0x1L;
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
            // Snapshot and clear under the lock, so bits raised while binding runs are kept for
            // the next pass.
            mDirtyFlags = 0;
        }
        // The list's adapter is the screen's own (DevicesAdapter, fed by discoveredItems).
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<CharSequence> title = mViewModel == null ? null : mViewModel.getTitle();
            // Moving the registration to the new LiveData, or clearing it on null, stops a
            // replaced view model's old title from triggering onFieldChange.
            updateLiveDataRegistration(0, title);
            // A null view model or a LiveData with no value yet gives null text, which TextView
            // shows as empty.
            mboundView2.setText(title == null ? null : title.getValue());
        }
    }
}
