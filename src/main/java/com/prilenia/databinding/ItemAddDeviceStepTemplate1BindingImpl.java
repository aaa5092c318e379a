/*
 * Drives the pairing step screen from a PairingViewModel: the countdown text and its visibility,
 * the status text, colour and visibility, and two RecyclerViews of step items and buttons. Each of
 * the seven observables has its own slot and dirty bit, so a change to one of them reruns only the
 * blocks that read it. Setting the view model (0x80) or invalidating (0x100) reruns all blocks.
 * executeBindings takes and clears the flags under the lock, then each block re-registers its
 * slots and writes its views.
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
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.adddevice.step.pairing.PairingViewModel;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * Binds item_add_device_step_template1.xml: it holds viewModel for the layout.
 */
public class ItemAddDeviceStepTemplate1BindingImpl extends ItemAddDeviceStepTemplate1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No view has an id, so sViewsWithIds is null and all five views come from their binding
        // tags, in order 0 to 4.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    /** The step's texts and images. */
    @NonNull
    private final RecyclerView mboundView1;
    /** The inclusion countdown, shown while the search runs (retryVisible). */
    @NonNull
    private final TextView mboundView2;
    /** The detection status, shown once a device is detected. */
    @NonNull
    private final TextView mboundView3;
    /** The step's buttons. */
    @NonNull
    private final RecyclerView mboundView4;

    /**
     * flag 0x1L: viewModel.counterText, 0x2L: viewModel.statusText, 0x4L: viewModel.statusColor,
     * 0x8L: viewModel.detected, 0x10L: viewModel.retryVisible, 0x20L: viewModel.items,
     * 0x40L: viewModel.buttons, 0x80L: viewModel, 0x100L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemAddDeviceStepTemplate1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemAddDeviceStepTemplate1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 local field slots match the seven updateRegistration calls in executeBindings,
        // slots 0 to 6.
        super(bindingComponent, root, 7);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (RecyclerView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is part of every block's mask, so one invalidation refreshes all views.
            mDirtyFlags = 0x100L;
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
            setViewModel((PairingViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PairingViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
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
        // localFieldId is the slot given to updateRegistration, and its flag is 1 << slot.
        if (localFieldId < 0 || localFieldId > 6) {
            return false;
        }
        synchronized (this) {
            // For statusColor in slot 2 this sets 0x4, which the 0x186 mask in executeBindings
            // picks up.
            mDirtyFlags |= 1L << localFieldId;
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
        PairingViewModel viewModel = mViewModel;
        // 0x181 is counterText (0x1) plus viewModel (0x80) plus invalidate-all (0x100); each mask
        // below follows the same pattern with its own bits.
        if ((dirtyFlags & 0x181L) != 0) {
            ObservableField<String> counterText = viewModel == null ? null : viewModel.counterText;
            updateRegistration(0, counterText);
            mboundView2.setText(counterText == null ? null : counterText.get());
        }
        // Text and colour share one block, so a change to either of them rewrites both.
        if ((dirtyFlags & 0x186L) != 0) {
            ObservableField<String> statusText = viewModel == null ? null : viewModel.statusText;
            ObservableInt statusColor = viewModel == null ? null : viewModel.statusColor;
            updateRegistration(1, statusText);
            updateRegistration(2, statusColor);
            mboundView3.setText(statusText == null ? null : statusText.get());
            // With no colour observable, the view keeps the last colour that was set on it.
            if (statusColor != null) {
                mboundView3.setTextColor(statusColor.get());
            }
        }
        if ((dirtyFlags & 0x188L) != 0) {
            ObservableBoolean detected = viewModel == null ? null : viewModel.detected;
            updateRegistration(3, detected);
            // The status view is GONE, taking no space, unless detected is true.
            mboundView3.setVisibility(detected != null && detected.get() ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            ObservableBoolean retryVisible = viewModel == null ? null : viewModel.retryVisible;
            updateRegistration(4, retryVisible);
            // This block sets only the countdown's visibility; its text comes from the first
            // block, and the two update independently.
            mboundView2.setVisibility(retryVisible != null && retryVisible.get() ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            ObservableList items = viewModel == null ? null : viewModel.items;
            updateRegistration(5, items);
            // With a null view model the adapter is not touched and the list keeps whatever it
            // showed, though the registration above still drops the old list.
            if (viewModel != null) {
                // itemBinding chooses the layout for each entry, and the trailing nulls leave the
                // remaining adapter settings to the library's defaults.
                BindingRecyclerViewAdapters.setAdapter(mboundView1, BindingCollectionAdapters.toItemBinding(viewModel.itemBinding), items, null, null, null, null);
            }
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            ObservableList buttons = viewModel == null ? null : viewModel.buttons;
            updateRegistration(6, buttons);
            if (viewModel != null) {
                // The buttons list is bound in the same way, with its own buttonBinding and slot
                // 6.
                BindingRecyclerViewAdapters.setAdapter(mboundView4, BindingCollectionAdapters.toItemBinding(viewModel.buttonBinding), buttons, null, null, null, null);
            }
        }
    }
}
