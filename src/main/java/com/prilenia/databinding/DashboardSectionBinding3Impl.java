/*
 * Binds the firmware update dialog to its view model: three String LiveData (title, subtitle and
 * status message) fill the title, name and status text views, and the two buttons get listeners
 * that call the view model. setViewModel and invalidateAll raise bits in mDirtyFlags, and
 * onFieldChange raises one bit per LiveData slot. executeBindings takes and clears the bits under
 * the lock and refreshes only the views whose masks they hit.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.uipro.dashboard.sections.firmware.update.UpdateFirmwareViewModel;

/**
 * Binds dialog_update_firmware.xml to DashboardSectionBinding3: it holds viewModel.
 */
public class DashboardSectionBinding3Impl extends DashboardSectionBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 hold these views and slot 0 the root, so the bindings array has 8 entries;
        // slot 5 is also kept as mboundView5, the view the title is written to.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.editButton, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.nameText, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.deleteButton, 6);
        sViewsWithIds.put(R.id.statusText, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView5;

    /**
     * flag 0x1L: viewModel, flag 0x2L: invalidate all, flags 0x4L, 0x8L, 0x10L: viewModel.title, .subtitle, .statusMessage.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DashboardSectionBinding3Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DashboardSectionBinding3Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field slots: 0 for the title, 1 for the subtitle, 2 for the status message.
        super(bindingComponent, root, 3, (LinearLayout) bindings[1], (Button) bindings[2], (LinearLayout) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (Button) bindings[6], (TextView) bindings[7]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 appears in every mask executeBindings tests (0x7, 0xb, 0x13 and 0x3), so this
            // one bit refreshes all texts and listeners.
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
            setViewModel((UpdateFirmwareViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable UpdateFirmwareViewModel viewModel) {
        this.viewModel = viewModel;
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
        if (localFieldId < 0 || localFieldId > 2 || fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // The shift gives each slot its own bit: slot 0 yields 0x4, slot 1 yields 0x8, slot 2
            // yields 0x10; out-of-range slots and single-property notifications are refused above.
            mDirtyFlags |= 0x4L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the same lock ensures a change arriving mid-pass sets a fresh bit
            // and triggers another pass.
            mDirtyFlags = 0;
        }
        UpdateFirmwareViewModel viewModel = this.viewModel;
        // 0x7 = viewModel (0x1) | all (0x2) | title (0x4), so a subtitle change alone (0x8) skips
        // this block.
        if ((dirtyFlags & 0x7L) != 0) {
            MutableLiveData<String> title = viewModel == null ? null : viewModel.getTitle();
            // Re-registering on each pass moves the observer to the current view model's LiveData,
            // or drops it when there is none.
            updateLiveDataRegistration(0, title);
            TextViewBindingAdapter.setText(mboundView5, title == null ? null : title.getValue());
        }
        if ((dirtyFlags & 0xbL) != 0) {
            MutableLiveData<String> subtitle = viewModel == null ? null : viewModel.getSubtitle();
            updateLiveDataRegistration(1, subtitle);
            TextViewBindingAdapter.setText(nameText, subtitle == null ? null : subtitle.getValue());
        }
        // 0x13 = statusMessage (0x10) | all (0x2) | viewModel (0x1).
        if ((dirtyFlags & 0x13L) != 0) {
            MutableLiveData<String> statusMessage = viewModel == null ? null : viewModel.getStatusMessage();
            updateLiveDataRegistration(2, statusMessage);
            TextViewBindingAdapter.setText(statusText, statusMessage == null ? null : statusMessage.getValue());
        }
        // Listeners depend only on the view model reference, so they are rebuilt only when it
        // changes or everything is invalidated; with a null view model both buttons lose their
        // listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            // Update now downloads, then upgrades; the other button closes the dialog (its urlMissing observer).
            editButton.setOnClickListener(viewModel == null ? null : view -> viewModel.startUpdate());
            deleteButton.setOnClickListener(viewModel == null ? null : view -> viewModel.markUrlMissing());
        }
    }
}
