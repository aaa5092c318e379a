/*
 * Moves the forgot-username dialog's address text between the input and a ForgotUsernameHolder's
 * credentials value, and sets the submit button's listener from an rx Action0. Setters and the
 * single registered observable only set bits in mDirtyFlags and request a rebind. executeBindings
 * takes and clears those bits and updates only the text, the click listener or the watcher, as the
 * bits select.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.login.forgotusername.ForgotUsernameHolder;

/**
 * Binds dialog_forgot_username_ui8.xml to ForgotUsernameDialogBinding: the address field both ways with
 * viewModel.credentials, and the submit button to the handler (which hands the address to the presenter).
 */
public class ForgotUsernameDialogBindingImpl extends ForgotUsernameDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indexes 1 to 3 go to the superclass, and the root at index 0 is found by its tag, so
        // mapBindings is asked for 4 slots.
        sViewsWithIds.put(R.id.usernameInput, 1);
        sViewsWithIds.put(R.id.usernameLayout, 2);
        sViewsWithIds.put(R.id.submitButton, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: viewModel.credentials.valueObservable, flag 0x2L: handler, flag 0x4L: viewModel, flag 0x8L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /** The typed address goes back into viewModel.credentials. */
    private final InverseBindingListener mUsernameInputWatcher = () -> {
        // Reads the holder on each edit, so text typed while none is bound is not stored.
        ForgotUsernameHolder holder = viewModel;
        if (holder != null) {
            holder.credentials.valueObservable.set(TextViewBindingAdapter.getTextString(usernameInput));
        }
    };

    public ForgotUsernameDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ForgotUsernameDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot: 0 viewModel.credentials.valueObservable.
        super(bindingComponent, root, 1, (TextInputEditText) bindings[1], (TextInputLayout) bindings[2], (Button) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x8, which both masks in executeBindings
        // include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
            setHandler((rx.functions.Action0) variable);
            return true;
        }
        if (BR.viewModel == variableId) {
            setViewModel((ForgotUsernameHolder) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setHandler(@Nullable rx.functions.Action0 handler) {
        // 0x2 is read only by the click-listener step, so a new handler replaces the button's
        // listener without reloading the text.
        this.handler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ForgotUsernameHolder viewModel) {
        // 0x4 makes the next pass re-register slot 0 on the new holder's value and reload the text
        // from it.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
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
        // Only slot 0 exists, and only whole-object notifications count; anything else returns
        // false and marks nothing.
        if (localFieldId != 0 || fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear happen together under the lock, so changes during the pass stay set
            // for the next one.
            mDirtyFlags = 0;
        }
        ForgotUsernameHolder holder = viewModel;
        // Copied to a local so the click lambda keeps calling the handler bound in this pass; a
        // later setHandler installs a new lambda on the next pass.
        rx.functions.Action0 submit = handler;
        // 0xd is the value, viewModel or invalidate-all bit. For example, a change in the
        // observable sets 0x1, 0x1 & 0xd is nonzero, so the text is set again from the field.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableField<String> value = holder != null ? holder.credentials.valueObservable : null;
            // With no holder this registers null, dropping the listener on any earlier holder's
            // field.
            updateRegistration(0, value);
            TextViewBindingAdapter.setText(usernameInput, value != null ? value.get() : null);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // A null handler leaves the button with no listener at all.
            submitButton.setOnClickListener(submit == null ? null : view -> submit.call());
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on the invalidate-all pass; the watcher looks up the holder when text
            // changes, so it need not change when the holder does.
            TextViewBindingAdapter.setTextWatcher(usernameInput, null, null, null, mUsernameInputWatcher);
        }
    }
}
