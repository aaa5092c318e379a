/*
 * Mirrors a FirmwareUpdateViewModel onto the dashboard card and routes the button to a
 * FirmwareUpdatePresenter. Setters and observable-field callbacks only set bits in mDirtyFlags.
 * executeBindings takes and clears them under the lock, first reads the values whose bits are set,
 * then writes the title and the button state. The view model drives what is shown, while the
 * presenter is read only when the button is clicked.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.BR;
import com.prilenia.dashboard.fragments.firmwareupdate.FirmwareUpdatePresenter;
import com.prilenia.dashboard.fragments.firmwareupdate.FirmwareUpdateViewModel;

/**
 * Binds firmware_update_card_fragment: the title follows the view model's status message, the
 * button is enabled only while no update runs, and a click goes to the presenter's startUpdate.
 * Dirty bits: 1 status message, 2 updating, 4 presenter, 8 view model, 16 full rebind.
 */
public class FirmwareUpdateCardFragmentBindingImpl extends FirmwareUpdateCardFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    private final View.OnClickListener onClickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the
     * full-rebind bit 16.
     */
    private long mDirtyFlags = -1L;

    public FirmwareUpdateCardFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 = root (0), title (1), button (2).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FirmwareUpdateCardFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: the status message (0) and the updating flag (1).
        super(bindingComponent, root, 2, (Button) bindings[2], (TextView) bindings[1]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        titleText.setTag(null);
        actionButton.setTag(null);
        // Reads the presenter at click time, so it uses whichever presenter was set last and
        // ignores clicks while none is set.
        onClickListener = view -> {
            FirmwareUpdatePresenter presenter = mItemViewModel;
            if (presenter != null) {
                presenter.startUpdate();
            }
        };
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(FirmwareUpdateViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 8 lies in both read masks, so a new view model re-registers and re-reads both of
            // its fields.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setItemViewModel(FirmwareUpdatePresenter itemViewModel) {
        this.mItemViewModel = itemViewModel;
        synchronized (this) {
            // Bit 4 matches none of the masks in executeBindings; the presenter matters only when
            // the click listener reads it.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.itemViewModel);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        FirmwareUpdateViewModel viewModel = mViewModel;
        CharSequence statusMessage = null;
        boolean updating = false;
        // 25 is bits 1, 8 and 16. With no view model, the field registration in slot 0 is dropped
        // and the title is set to null.
        if ((dirtyFlags & 25L) != 0L) {
            ObservableField<CharSequence> statusField = viewModel != null ? viewModel.statusMessage : null;
            updateRegistration(0, statusField);
            statusMessage = statusField != null ? statusField.get() : null;
        }
        // 26 is bits 2, 8 and 16. Example: updating becomes true, so onFieldChange sets bit 2; 2 &
        // 25 is zero and 2 & 26 is nonzero, so only the button changes, to disabled.
        if ((dirtyFlags & 26L) != 0L) {
            ObservableBoolean updatingField = viewModel != null ? viewModel.updating : null;
            updateRegistration(1, updatingField);
            // A missing view model or field counts as not updating, which leaves the button
            // enabled.
            updating = updatingField != null && updatingField.get();
        }
        if ((dirtyFlags & 25L) != 0L) {
            titleText.setText(statusMessage);
        }
        if ((dirtyFlags & 26L) != 0L) {
            actionButton.setEnabled(!updating);
        }
        // Set only on a full rebind, since the listener reads the current presenter by itself.
        if ((dirtyFlags & 16L) != 0L) {
            actionButton.setOnClickListener(onClickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((FirmwareUpdateViewModel) variable);
        } else if (BR.itemViewModel == variableId) {
            setItemViewModel((FirmwareUpdatePresenter) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 || localFieldId == 1) {
            synchronized (this) {
                // Local id 0 is the status message and id 1 the updating flag, matching the
                // updateRegistration slots used in executeBindings.
                mDirtyFlags |= localFieldId == 0 ? 1L : 2L;
            }
            return true;
        }
        return false;
    }
}
