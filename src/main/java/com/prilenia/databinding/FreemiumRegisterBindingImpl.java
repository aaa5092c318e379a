/*
 * Two-way binds the create-account form to a CreateAccountViewModel. The two e-mail fields, their
 * error texts, the submit button's enabled state and an error line all follow observables of the
 * view model, and typed text goes back through two InverseBindingListeners. Each of the six
 * observables is registered as a local field, so a change reaches onFieldChange, sets its own bit
 * and requests a rebind. executeBindings then updates only the views whose bits are set. The
 * included toolbar binding is invalidated, checked, given the lifecycle owner and executed along
 * with this one.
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
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.prilenia.callbacks2.ClickBinding;
import com.prilenia.support.binding.ViewBindingAdapters;
import androidx.lifecycle.LifecycleOwner;
import com.google.android.material.textfield.TextInputEditText;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.base.views.TextInputLayoutWithError;
import com.prilenia.ui8.register.freemium.CreateAccountViewModel;

/**
 * Binds activity_create_account.xml to FreemiumRegisterBinding: it holds viewModel and binds the included layout_back_title_bar along with it.
 */
public class FreemiumRegisterBindingImpl extends FreemiumRegisterBinding implements ClickBinding.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include in the root (index 0) takes slot 7 of the nine-slot bindings array. Slots 1
        // to 6 are the views with ids below, and slot 8 is mboundView8.
        sIncludes.setIncludes(0, new String[] {"layout_back_title_bar"}, new int[] {7}, new int[] {R.layout.layout_back_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emailET, 1);
        sViewsWithIds.put(R.id.emailLayout, 2);
        sViewsWithIds.put(R.id.submitButton, 3);
        sViewsWithIds.put(R.id.confirmationEmailET, 4);
        sViewsWithIds.put(R.id.passwordLayout, 5);
        sViewsWithIds.put(R.id.privacyText, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView8;
    /**
     * Built in the constructor as a ClickBinding with this binding as its ClickCallback and source
     * id 1; onItemClicked acts on the tap.
     */
    private final View.OnClickListener mSubmitCallback;
    // Typed e-mails go back into the view model's forms, which submit reads.
    private final InverseBindingListener mEmailWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // mViewModel is read when the text changes, not when the watcher is attached, so the
            // watcher keeps working across setViewModel calls. With no view model the typed text
            // is not stored.
            CreateAccountViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.getEmailForm().valueObservable.set(TextViewBindingAdapter.getTextString(emailET));
            }
        }
    };
    private final InverseBindingListener mConfirmationWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            CreateAccountViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.getConfirmEmailForm().valueObservable.set(TextViewBindingAdapter.getTextString(confirmationEmailET));
            }
        }
    };

    /**
     * flag 0x1L: viewModel, flag 0x2L: invalidate all, flags 0x4L..0x80L: the observed fields (local field ids
     * 0-5: the e-mail, its confirmation, their errors, submitEnabled, errorCode).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FreemiumRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FreemiumRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6, (TextInputEditText) bindings[1], (TextInputLayoutWithError) bindings[2], (Button) bindings[3], (TextInputEditText) bindings[4], (TextInputLayoutWithError) bindings[5], (TextView) bindings[6], (SceneItemBinding) bindings[7]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        setContainedBinding(this.includedToolbar);
        setRootTag(root);
        // Assigned before invalidateAll requests the first rebind, whose 0x2 bit attaches it to
        // the submit button.
        mSubmitCallback = new ClickBinding(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((CreateAccountViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CreateAccountViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId == BR._all && localFieldId >= 0 && localFieldId < 6) {
            synchronized (this) {
                // Local field n sets bit 0x4 << n. For example submitEnabled, id 4, gives 0x40,
                // which only the 0x43 check matches. A fieldId other than BR._all, or an id
                // outside 0 to 5, returns false and marks nothing.
                mDirtyFlags |= 0x4L << localFieldId;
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
            mDirtyFlags = 0;
        }
        CreateAccountViewModel viewModel = mViewModel;
        // All six observables are looked up on every pass, even when only one bit is set. With no
        // view model each is null, which unregisters its observer below and empties, hides or
        // disables its view.
        ObservableField<String> email = viewModel != null ? viewModel.getEmailForm().valueObservable : null;
        ObservableField<String> confirmation = viewModel != null ? viewModel.getConfirmEmailForm().valueObservable : null;
        ObservableField<String> emailError = viewModel != null ? viewModel.getEmailForm().errorObservable : null;
        ObservableField<String> confirmationError = viewModel != null ? viewModel.getConfirmEmailForm().errorObservable : null;
        ObservableField<Boolean> submitEnabled = viewModel != null ? viewModel.getSubmitEnabled() : null;
        ObservableInt errorCode = viewModel != null ? viewModel.getErrorCode() : null;
        // Each mask is one field's bit plus 0x3. A new view model or a full invalidation therefore
        // refreshes every field, while a single change touches one view; for example, an
        // emailError change sets 0x10 and passes only the 0x13 check.
        if ((dirtyFlags & 0x7L) != 0) {
            updateRegistration(0, email);
            TextViewBindingAdapter.setText(emailET, email != null ? email.get() : null);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            updateRegistration(1, confirmation);
            TextViewBindingAdapter.setText(confirmationEmailET, confirmation != null ? confirmation.get() : null);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            updateRegistration(2, emailError);
            ViewBindingAdapters.setError(emailLayout, emailError != null ? emailError.get() : null);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            updateRegistration(3, confirmationError);
            ViewBindingAdapters.setError(passwordLayout, confirmationError != null ? confirmationError.get() : null);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            updateRegistration(4, submitEnabled);
            submitButton.setEnabled(submitEnabled != null && Boolean.TRUE.equals(submitEnabled.get()));
        }
        if ((dirtyFlags & 0x83L) != 0) {
            // The view model names a failed sign-up by its message's string id (0 until one fails).
            updateRegistration(5, errorCode);
            int message = errorCode != null ? errorCode.get() : 0;
            // With message 0 the line is emptied and set to GONE. Any other value is passed to
            // getString of the view's context, so it has to be a valid string resource id.
            mboundView8.setText(message != 0 ? mboundView8.getContext().getString(message) : null);
            mboundView8.setVisibility(message != 0 ? View.VISIBLE : View.GONE);
        }
        // Validators are bound again for each new view model or full invalidation, and not at all
        // while there is no view model; the binder comes from the binding component.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // Each typed e-mail is checked by the view model's validator, which tells it which form is valid.
            mBindingComponent.getValidatorBinder().bindValidators(emailLayout, viewModel.getEmailValidator(), null, true, true);
            mBindingComponent.getValidatorBinder().bindValidators(passwordLayout, viewModel.getEmailValidator(), null, true, true);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The watchers and the submit listener are attached only on full invalidation (bit
            // 0x2). They read mViewModel when an event fires, so a new view model needs no
            // rebinding of them.
            TextViewBindingAdapter.setTextWatcher(emailET, null, null, null, mEmailWatcher);
            TextViewBindingAdapter.setTextWatcher(confirmationEmailET, null, null, null, mConfirmationWatcher);
            submitButton.setOnClickListener(mSubmitCallback);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The title bar shows the view model's title and its back goes to the view model.
            includedToolbar.setViewModel(viewModel);
        }
        // Runs on every pass so toolbar changes apply even when none of this binding's flags were
        // set.
        executeBindingsOn(includedToolbar);
    }

    @Override
    public final void onItemClicked(int sourceId, View view) {
        // sourceId is not checked, because mSubmitCallback is the only ClickBinding created here.
        // A tap with no view model set does nothing.
        CreateAccountViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onSubmitClicked();
        }
    }
}
