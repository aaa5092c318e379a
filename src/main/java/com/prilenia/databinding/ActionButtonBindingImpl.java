/*
 * Binds the action dialog layout to a DialogViewModel, with no observable slots. Setting the
 * variable sets bit 0x1 and invalidateAll sets 0x2. Either bit makes executeBindings replace the
 * action button's click listener. The message text view is never written here.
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
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.progressdialog.DialogViewModel;

/**
 * Binds dialog_controller_belongs_to_another_user.xml to ActionButtonBinding: the message is the
 * layout's own, and a tap on the action button goes to actionViewModel.onPositiveClick.
 */
public class ActionButtonBindingImpl extends ActionButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionButton, 1);
        // Index 1 is the action button and index 2 the message text, which match the casts in the
        // constructor.
        sViewsWithIds.put(R.id.messageText, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: actionViewModel, flag 0x2L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActionButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the bindings array size: the root at 0, then the two views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActionButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so nothing on the view model is watched and onFieldChange always
        // declines.
        super(bindingComponent, root, 0, (Button) bindings[1], (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // The variable arrives under BR.viewModel, not a separate action id, so callers must bind
        // the dialog view model with that id.
        if (BR.viewModel == variableId) {
            setActionViewModel((DialogViewModel) variable);
            return true;
        }
        return false;
    }

    public void setActionViewModel(@Nullable DialogViewModel actionViewModel) {
        this.mActionViewModel = actionViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // The property notified is BR.viewModel, the same id that setVariable accepts.
        notifyPropertyChanged(BR.viewModel);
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
            // The bits are read and cleared in one locked step, so a setter racing with this pass
            // leaves its bit for the next one.
            mDirtyFlags = 0;
        }
        DialogViewModel actionViewModel = mActionViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // The method reference binds to the view model read at the start of this pass. A null
            // view model clears the listener, and setting another view model replaces it on the
            // next pass.
            actionButton.setOnClickListener(actionViewModel == null ? null : actionViewModel::onPositiveClick);
        }
    }
}
