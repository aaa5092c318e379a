/*
 * Two-way binds the footer form to a CredentialsModel. Four text inputs show its username, e-mail,
 * password and confirmation values, and three error layouts show its username, e-mail and
 * confirmation errors. Text typed into an input is written back into the matching value field.
 * Local field ids 0 to 6 index both the observed fields, through field(), and the dirty bits 0x8
 * << id. executeBindings refreshes each field whose own bit, the actions bit or the full-rebind
 * bit is set, and attaches the text watchers only on a full rebind.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.google.android.material.textfield.TextInputEditText;
import com.prilenia.support.binding.ViewBindingAdapters;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.base.views.TextInputLayoutWithError;
import com.prilenia.ui8.passwordvalidation.ConfirmPasswordErrorView;
import com.prilenia.ui8.passwordvalidation.PasswordErrorView;
import com.prilenia.ui8.register.credentials.CredentialsModel;
import com.prilenia.ui8.register.credentials.CredentialsPresenter;

/**
 * Binds footer.xml: it holds actions, credentials for the layout.
 */
public class FooterBindingImpl extends FooterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its bindings index 1 to 8, which become the base-class fields; with
        // the root at 0 and the four edit texts at 9 to 12, that makes the 13 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.usernameInput, 1);
        sViewsWithIds.put(R.id.emailInput, 2);
        sViewsWithIds.put(R.id.passwordInput, 3);
        sViewsWithIds.put(R.id.confirmPasswordInput, 4);
        sViewsWithIds.put(R.id.inputLayout, 5);
        sViewsWithIds.put(R.id.confirmPasswordStatus, 6);
        sViewsWithIds.put(R.id.passwordStrengthView, 7);
        sViewsWithIds.put(R.id.passwordErrorView, 8);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /** The text inputs of the username, e-mail, password and confirmation layouts (binding_9..12). */
    @NonNull
    private final TextInputEditText[] mboundInputs = new TextInputEditText[4];
    // What the user types goes back into the form's fields, which the fragment pushes to the presenter.
    private final InverseBindingListener[] mInputWatchers = new InverseBindingListener[4];

    /**
     * flag 0x1L: actions, flag 0x2L: credentials, flag 0x4L: invalidate all, flags 0x8L..0x200L: the observed
     * fields (local field ids 0-6: username, e-mail, password and confirmation values, then the username, e-mail
     * and confirmation errors).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 observed fields, local ids 0 to 6.
        super(bindingComponent, root, 7, (TextInputLayoutWithError) bindings[1], (TextInputLayoutWithError) bindings[2], (TextInputLayoutWithError) bindings[3], (TextInputLayoutWithError) bindings[4], (TextInputLayoutWithError) bindings[5], (ConfirmPasswordErrorView) bindings[6], (PasswordErrorView) bindings[7], (PasswordErrorView) bindings[8]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        for (int input = 0; input < mboundInputs.length; input++) {
            // Copied to a final local so each watcher keeps its own index instead of capturing the
            // changing loop variable.
            final int localFieldId = input;
            mboundInputs[input] = (TextInputEditText) bindings[9 + input];
            mboundInputs[input].setTag(null);
            mInputWatchers[input] = new InverseBindingListener() {
                @Override
                public void onChange() {
                    // The model is read when the text changes; while none is set, typed text is
                    // not stored.
                    CredentialsModel actions = mActions;
                    if (actions != null) {
                        // Input indexes 0 to 3 equal local ids 0 to 3, so typing writes only the
                        // four value fields, never the errors. Example: typing in the password
                        // input calls field(actions, 2), which is actions.password.
                        field(actions, localFieldId).set(TextViewBindingAdapter.getTextString(mboundInputs[localFieldId]));
                    }
                }
            };
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit 0x4 replaces the all-ones start value; it is in every field's
            // mask and also triggers attaching the watchers.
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
        if (BR.actions == variableId) {
            setActions((CredentialsModel) variable);
            return true;
        }
        if (BR.credentials == variableId) {
            setCredentials((CredentialsPresenter) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setActions(@Nullable CredentialsModel actions) {
        this.mActions = actions;
        synchronized (this) {
            // 0x1 is in every field's mask, so a new model re-registers and refreshes all seven
            // fields.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.actions);
        super.requestRebind();
    }

    @Override
    public void setCredentials(@Nullable CredentialsPresenter credentials) {
        this.mCredentials = credentials;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.credentials);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: the e-mail error (id 5) changes, so 0x8 << 5 = 0x100 is set; the largest id, 6,
        // gives 0x200.
        if (fieldId == BR._all && localFieldId >= 0 && localFieldId < 7) {
            synchronized (this) {
                mDirtyFlags |= 0x8L << localFieldId;
            }
            return true;
        }
        return false;
    }

    /** The form's field with the local field id: the four values, then the three errors. */
    private static ObservableField<String> field(CredentialsModel actions, int localFieldId) {
        switch (localFieldId) {
            case 0: return actions.username.valueObservable;
            case 1: return actions.email.valueObservable;
            case 2: return actions.password;
            case 3: return actions.confirmPassword.valueObservable;
            case 4: return actions.username.errorObservable;
            case 5: return actions.email.errorObservable;
            // The default serves id 6; callers pass only ids 0 to 6.
            default: return actions.confirmPassword.errorObservable;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CredentialsModel actions = mActions;
        // Indexed by localFieldId - 4, so ids 4, 5 and 6 go to the username, e-mail and
        // confirmation layouts.
        TextInputLayoutWithError[] errorLayouts = {usernameInput, emailInput, confirmPasswordInput};
        for (int localFieldId = 0; localFieldId < 7; localFieldId++) {
            // Each field's mask is its own bit plus 0x5 (actions and full rebind). Example for the
            // password, id 2: 0x20 | 0x5 = 0x25, so a password change alone refreshes only that
            // input.
            if ((dirtyFlags & ((0x8L << localFieldId) | 0x5L)) != 0) {
                ObservableField<String> field = actions == null ? null : field(actions, localFieldId);
                // Registering null when no model is set drops whatever field this slot observed
                // before.
                updateRegistration(localFieldId, field);
                String value = field == null ? null : field.get();
                if (localFieldId < 4) {
                    TextViewBindingAdapter.setText(mboundInputs[localFieldId], value);
                } else {
                    ViewBindingAdapters.setError(errorLayouts[localFieldId - 4], value);
                }
            }
        }
        // Watchers are attached once per full rebind, after the values above are set, so on the
        // first pass the inputs are filled before any watcher exists.
        if ((dirtyFlags & 0x4L) != 0) {
            for (int input = 0; input < mboundInputs.length; input++) {
                TextViewBindingAdapter.setTextWatcher(mboundInputs[input], null, null, null, mInputWatchers[input]);
            }
        }
    }
}
