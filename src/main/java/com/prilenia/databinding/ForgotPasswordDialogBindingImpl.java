/*
 * Keeps the reset-password dialog's two text fields, its submit button's enabled state and two
 * click targets in step with a ResetPasswordViewModel. Setters and observable callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock, and touches only the views whose bits are set. The view model's two string
 * values and canSubmit are watched through registration slots 0 to 2, while edits flow back
 * through the two inverse listeners. Button taps return through onItemClicked, which reads the
 * listener or presenter only when the click arrives.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.base.views.RegularButton;
import com.prilenia.callbacks2.ClickBinding;
import com.prilenia.ui8.login.resetpassword.ResetPasswordViewModel;
import util.functions.Action2;

/**
 * Binds dialog_forgot_password_ui8.xml to ForgotPasswordDialogBinding: it holds presenter, listener, viewModel.
 */
public class ForgotPasswordDialogBindingImpl extends ForgotPasswordDialogBinding implements ClickBinding.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each id'd view to its index in the array mapBindings fills. Indexes 1 to 5 are
        // handed to the superclass; index 0 (root) and index 6 are found by their binding tags
        // instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emailInput, 1);
        sViewsWithIds.put(R.id.emailLayout, 2);
        sViewsWithIds.put(R.id.loginButton, 3);
        sViewsWithIds.put(R.id.passwordInput, 4);
        sViewsWithIds.put(R.id.passwordLayout, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /** The close button: the presenter's action. */
    @NonNull
    private final RegularButton mboundView6;
    @Nullable
    private Action2 mListener;
    /**
     * Created once with source id 1, so every tap on the submit button reaches onItemClicked with
     * that id.
     */
    private final View.OnClickListener mSubmitCallback;
    /**
     * Source id 2, the close button's id in onItemClicked.
     */
    private final View.OnClickListener mCloseCallback;

    // Typed text goes back into the view model's fields: the e-mail input, and the username input (passwordInput).
    private final InverseBindingListener mEmailWatcher = () -> {
        ResetPasswordViewModel viewModel = mViewModel;
        // Reads the current model on each edit, so text typed while no view model is bound is not
        // stored anywhere.
        if (viewModel != null) {
            viewModel.emailField.valueObservable.set(TextViewBindingAdapter.getTextString(emailInput));
        }
    };
    private final InverseBindingListener mUsernameWatcher = () -> {
        ResetPasswordViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.usernameField.valueObservable.set(TextViewBindingAdapter.getTextString(passwordInput));
        }
    };

    /**
     * flag 0x1L: presenter, flag 0x2L: listener, flag 0x4L: viewModel, flag 0x8L: invalidate all,
     * flag 0x10L: the e-mail's value, flag 0x20L: the username's value, flag 0x40L: canSubmit.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ForgotPasswordDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 7 slots: the root at 0, the five id'd views at 1 to 5, and the close button at
        // 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ForgotPasswordDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots, one each for the e-mail value, the username value and canSubmit,
        // matching the 0 to 2 range onFieldChange accepts.
        super(bindingComponent, root, 3, (TextInputEditText) bindings[1], (TextInputLayout) bindings[2], (RegularButton) bindings[3], (TextInputEditText) bindings[4], (TextInputLayout) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tag mapBindings used to find this view, leaving the view's tag free.
        this.mboundView0.setTag(null);
        this.mboundView6 = (RegularButton) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // The click callbacks are final and must exist before the first pass, which attaches them.
        mSubmitCallback = new ClickBinding(this, 1);
        mCloseCallback = new ClickBinding(this, 2);
        // Replaces the all-ones starting flags with just 0x8, which every mask in executeBindings
        // includes, so the first pass sets both texts, the button state and all listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x8 alone already selects every update step.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the presenter and listener bits that no
            // binding step reads, until executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false so the caller can tell this layout does not declare that
        // variable.
        if (BR.presenter == variableId) {
            setPresenter((Action2) variable);
            return true;
        }
        if (BR.listener == variableId) {
            setListener((Action2) variable);
            return true;
        }
        if (BR.viewModel == variableId) {
            setViewModel((ResetPasswordViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(@Nullable Action2 presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable Action2 listener) {
        // No view is rebound for this bit; onItemClicked reads mListener at click time, so a new
        // listener takes effect at once.
        this.mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ResetPasswordViewModel viewModel) {
        // 0x4 is in every value mask, so the next pass re-registers all three observables on the
        // new model and reloads both texts and the button state.
        this.mViewModel = viewModel;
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
        // Only whole-object notifications on slots 0 to 2 mark anything dirty; returning false
        // tells the base class no rebind is needed.
        if (fieldId != BR._all || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            // Slot 0 sets 0x10, slot 1 sets 0x20, slot 2 sets 0x40.
            mDirtyFlags |= 0x10L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under one lock means a change arriving during the pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ResetPasswordViewModel viewModel = mViewModel;
        String email = null;
        String username = null;
        boolean canSubmit = false;

        // 0x1c is the viewModel, invalidate-all or e-mail bit. For example, after setViewModel the
        // flags are 0x4, 0x4 & 0x1c is nonzero, so slot 0 moves to the new model's field.
        if ((dirtyFlags & 0x1cL) != 0) {
            ObservableField<String> emailValue = viewModel != null ? viewModel.emailField.valueObservable : null;
            // Registering null when there is no view model drops the listener on any earlier
            // field, so an old model can no longer mark this binding dirty.
            updateRegistration(0, emailValue);
            email = emailValue != null ? emailValue.get() : null;
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            ObservableField<String> usernameValue = viewModel != null ? viewModel.usernameField.valueObservable : null;
            updateRegistration(1, usernameValue);
            username = usernameValue != null ? usernameValue.get() : null;
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            ObservableBoolean canSubmitField = viewModel != null ? viewModel.canSubmit : null;
            updateRegistration(2, canSubmitField);
            // A missing model or field leaves canSubmit false, which disables the button.
            canSubmit = canSubmitField != null && canSubmitField.get();
        }

        // All values are read before any view is written, so each view gets the value from this
        // same pass.
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(emailInput, email);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            TextViewBindingAdapter.setText(passwordInput, username);
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            loginButton.setEnabled(canSubmit);
        }
        // Only the invalidate-all pass attaches watchers and click listeners; they refer to this
        // binding's fields, not to a model, so later passes need not replace them.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(emailInput, null, null, null, mEmailWatcher);
            TextViewBindingAdapter.setTextWatcher(passwordInput, null, null, null, mUsernameWatcher);
            loginButton.setOnClickListener(mSubmitCallback);
            mboundView6.setOnClickListener(mCloseCallback);
        }
    }

    @Override
    public final void onItemClicked(int sourceId, View view) {
        // The listener submits the reset; the presenter closes the dialog.
        Action2 action = sourceId == 1 ? mListener : mPresenter;
        // Any source id other than 1 goes to the presenter; if the chosen action is null the tap
        // does nothing.
        if (action != null) {
            action.call();
        }
    }
}
