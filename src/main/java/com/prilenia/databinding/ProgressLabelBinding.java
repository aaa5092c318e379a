/*
 * Binds a progress layout, made of a LinearLayout root, a ProgressBar and a TextView label, to a
 * ProgressViewModel. Setting the view model, or a change in its message observable, sets a
 * dirtyFlags bit and requests a rebind. executeBindings then copies the message into the label.
 * The progress drawable is applied only on a full rebind.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.progressdialog.ProgressViewModel;

public class ProgressLabelBinding extends SelectionItemBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * No views are looked up by id; all three come from mapBindings by index.
     */
    private static final SparseIntArray VIEW_IDS = null;
    // views
    private final TextView label;
    private final ProgressBar progressBar;
    private final LinearLayout rootLayout;

    // 0x1: message field changed, 0x2: view model set, 0x4: full rebind
    private long dirtyFlags = -1L;

    public ProgressLabelBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots, read by the constructor as 0 the root, 1 the progress bar and 2 the label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));}

    private ProgressLabelBinding(DataBindingComponent bindingComponent, View root,
            Object[] v) {
        // One local field: slot 0 holds the message observable that executeBindings registers.
        super(bindingComponent, root, 1);
        this.rootLayout = (LinearLayout) v[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) v[1];
        this.progressBar.setTag(null);
        this.label = (TextView) v[2];
        this.label.setTag(null);
        setRootTag(root);
        // Starts with bit 0x4, so the first pass sets the drawable and the label even when there
        // is no view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 23 is the id setViewModel reports through notifyPropertyChanged; any other id returns
        // false.
        if (23 == variableId) {
            setViewModel((ProgressViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ProgressViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 falls inside mask 0x7, so the next pass re-reads message from the new model
            // and moves the observation to it.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The message observable is the only registered field, and it is cast to
                // ObservableField<String> here.
                return onNameChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onNameChanged(ObservableField<String> ProgressViewModelname, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets bit 0x1 and asks for a rebind; other ids return false.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so changes made during this pass are kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String name = null;
        ProgressViewModel vm = viewModel;
        ObservableField<String> ProgressViewModelname = null;

        // Mask 0x7 covers all three bits. Example: a message change sets 0x1, and 0x1 & 0x7 is
        // nonzero, so the label updates. 0x1 & 0x4 is zero, so the drawable is left alone.
        if ((dirtyFlags & 0x7L) != 0) {
            if (vm != null) {
                ProgressViewModelname = vm.message;
            }
            // A null model registers null, which ends any earlier observation; name then stays
            // null and the label is set to null.
            updateRegistration(0, ProgressViewModelname);
            if (ProgressViewModelname != null) {
                name = ProgressViewModelname.get();
            }
        }
        // Full rebind only, because the drawable does not depend on the view model.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdapters.setProgressDrawable(this.progressBar, R.drawable.custom_progress_account_ui8);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.label, name);
        }
    }
}
