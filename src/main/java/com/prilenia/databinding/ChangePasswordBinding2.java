/*
 * Binds the change-password form. Three text inputs for the old, new and confirmation passwords
 * stay in two-way sync with the ObservableField strings of a PasswordFieldsHolder, and an included
 * bottom-button binding is refreshed in every pass. Setters and field-change callbacks OR bits
 * into mDirtyFlags under this object's lock. executeBindings then takes a snapshot, clears the
 * flags and updates only the views whose bits are set. Typed text goes back into the model through
 * the three InverseBindingListeners. The keyboard editor action on the confirm field is given an
 * IndexedAction built around this binding, whose IndexHandler callback, handle(), calls the
 * handler.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.textfield.TextInputEditText;
import com.homeautomation.signature.R;
import com.prilenia.callbacks2.IndexedAction;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.account.changepassword.ChangePasswordFieldsView;
import com.prilenia.ui8.account.changepassword.PasswordFieldsHolder;
import com.prilenia.ui8.base.views.TextInputLayoutWithError;
import com.prilenia.ui8.passwordvalidation.ConfirmPasswordErrorView;
import com.prilenia.ui8.passwordvalidation.PasswordErrorView;
import com.prilenia.ui8.register.ManualSetupListener;

public class ChangePasswordBinding2 extends ChangePasswordBinding implements IndexedAction.IndexHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eleven slots match the array filled by mapBindings; the one include sits inside the view
        // at slot 1 (the container), and its binding is stored at slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1
            , new String[] {"ui8_register_bottom_button"}
            , new int[] {5}
            , new int[] {R.layout.ui8_register_bottom_button});
        // Views found by resource id rather than by binding tag, each mapped to its slot (6 to 10)
        // in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.oldPasswordInput, 6);
        sViewsWithIds.put(R.id.newPasswordInput, 7);
        sViewsWithIds.put(R.id.passwordErrorView, 8);
        sViewsWithIds.put(R.id.confirmPasswordInput, 9);
        sViewsWithIds.put(R.id.confirmPasswordErrorView, 10);
    }
    /**
     * Views only this class holds; the number in each note is the view's slot in the bindings
     * array.
     */
    @SuppressWarnings("DanglingJavadoc")
    /** 0: rootLayout */
    private final LinearLayout mRootLayout;
    /** 2: oldPasswordEdit */
    private final TextInputEditText mOldPasswordEdit;
    /** 3: newPasswordEdit */
    private final TextInputEditText mNewPasswordEdit;
    /** 4: confirmPasswordEdit */
    private final TextInputEditText mConfirmPasswordEdit;
    /**
     * Two-way listeners, one per edit field, attached by executeBindings only on a full
     * invalidation (bit 0x40); each reads viewModel when it fires, not when it is attached.
     */
    @SuppressWarnings("DanglingJavadoc")
    /** 2: oldPasswordEdit */
    private InverseBindingListener mOldPasswordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.getOldPassword()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mOldPasswordEdit);
            // localize variables for thread safety
            PasswordFieldsHolder viewModelPasswordFields = viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModelPasswordFields) != (null);

            // Nothing is written when the view model or its field is null, so text typed then
            // stays only in the view.
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> viewModelPasswordFieldsOldPassword = viewModelPasswordFields.getOldPassword();
                boolean viewModelPasswordFieldsOldPasswordJavaLangObjectNull = (viewModelPasswordFieldsOldPassword) != (null);
                if (viewModelPasswordFieldsOldPasswordJavaLangObjectNull) {
                    // Setting the field notifies the slot-1 registration made in executeBindings,
                    // which marks bit 2 and schedules a pass that writes the text back to the
                    // view.
                    viewModelPasswordFieldsOldPassword.set(callbackArg_0);
                }
            }
        }
    };
    /** 3: newPasswordEdit */
    private InverseBindingListener mNewPasswordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.getNewPassword()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mNewPasswordEdit);
            // localize variables for thread safety
            PasswordFieldsHolder viewModelPasswordFields = viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModelPasswordFields) != (null);

            // Same write-back as the old-password listener, aimed at the new-password field, whose
            // change marks bit 4.
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> viewModelPasswordFieldsNewPassword = viewModelPasswordFields.getNewPassword();
                boolean viewModelPasswordFieldsNewPasswordJavaLangObjectNull = (viewModelPasswordFieldsNewPassword) != (null);
                if (viewModelPasswordFieldsNewPasswordJavaLangObjectNull) {
                    viewModelPasswordFieldsNewPassword.set(callbackArg_0);
                }
            }
        }
    };
    /** 4: confirmPasswordEdit */
    private InverseBindingListener mConfirmPasswordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.getConfirmPassword()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mConfirmPasswordEdit);
            // localize variables for thread safety
            PasswordFieldsHolder viewModelPasswordFields = viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModelPasswordFields) != (null);

            // Same write-back again, aimed at the confirmation field, whose change marks bit 8.
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> viewModelPasswordFieldsConfirmPassword = viewModelPasswordFields
                    .getConfirmPassword();
                boolean viewModelPasswordFieldsConfirmPasswordJavaLangObjectNull = (viewModelPasswordFieldsConfirmPassword) != (null);
                if (viewModelPasswordFieldsConfirmPasswordJavaLangObjectNull) {
                    viewModelPasswordFieldsConfirmPassword.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Built in the constructor as IndexedAction(this, 1) and given to the confirm field's editor
     * action; this binding is the IndexHandler it is built with.
     */
    private final rx.functions.Action0 mClickListener;
    /**
     * Dirty bits: 1 included buttons, 2 old, 4 new, 8 confirm field, 0x10 handler, 0x20 view
     * model, 0x40 full invalidation. The flags start at -1 (all bits set) until the constructor's
     * invalidateAll replaces them with 0x40.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root to fill the 11-slot array, and the private constructor unpacks it.
     */
    public ChangePasswordBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 3. A fieldId of 0 means the whole observable changed, so bit 8 is marked and true is
     * returned so that a rebind is requested; any other fieldId is ignored.
     */
    private boolean onChangeConfirmPasswordText(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, the old password; marks bit 2.
     */
    private boolean onChangeOldPasswordText(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, the new password; marks bit 4.
     */
    private boolean onChangeNewPasswordText(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0, the included buttons; marks bit 1. No mask in executeBindings tests bit 1, so the
     * pass it triggers only runs executeBindingsOn(submitButton).
     */
    private boolean onChangeIncludedLayout(ButtonsBindingBase includedLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change arriving mid-pass sets fresh bits for the
        // next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        java.lang.String oldpasswordfield;
        java.lang.String confirmpasswordfield;
        java.lang.String newpasswordfield;

        // localize variables for thread safety
        PasswordFieldsHolder viewModel_ = this.viewModel;

        // 0x6e covers the three field bits plus the view-model and full-invalidation bits.
        // Example: if only the old-password field changed, dirtyFlags is 2, so only the 0x62
        // branch reads and applies its text; the other two values stay null but are never applied
        // because their masks fail.
        if ((dirtyFlags & 0x6eL) != 0L) {
            if ((dirtyFlags & 0x62L) != 0L) {
                ObservableField<java.lang.String> oldPasswordFields;
                if (viewModel_ != null) {
                    oldPasswordFields = viewModel_.getOldPassword();
                } else {
                    oldPasswordFields = null;
                }
                // Re-registering slot 1 moves the listener to the current view model's field, or
                // drops it when the field is null, so a replaced view model's field no longer
                // triggers passes.
                updateRegistration(1, oldPasswordFields);
                if (oldPasswordFields != null) {
                    oldpasswordfield = oldPasswordFields.get();
                } else {
                    oldpasswordfield = null;
                }
            } else {
                oldpasswordfield = null;
            }
            if ((dirtyFlags & 0x64L) != 0L) {
                ObservableField<java.lang.String> newPasswordFields;
                if (viewModel_ != null) {
                    newPasswordFields = viewModel_.getNewPassword();
                } else {
                    newPasswordFields = null;
                }
                // Slot 2 follows the same re-registration rule for the new-password field.
                updateRegistration(2, newPasswordFields);
                if (newPasswordFields != null) {
                    newpasswordfield = newPasswordFields.get();
                } else {
                    newpasswordfield = null;
                }
            } else {
                newpasswordfield = null;
            }
            if ((dirtyFlags & 0x68L) != 0L) {
                ObservableField<java.lang.String> confirmPasswordFields;
                if (viewModel_ != null) {
                    confirmPasswordFields = viewModel_.getConfirmPassword();
                } else {
                    confirmPasswordFields = null;
                }
                // Slot 3 follows the same rule for the confirmation field.
                updateRegistration(3, confirmPasswordFields);
                if (confirmPasswordFields != null) {
                    confirmpasswordfield = confirmPasswordFields.get();
                } else {
                    confirmpasswordfield = null;
                }
            } else {
                confirmpasswordfield = null;
            }
        } else {
            confirmpasswordfield = null;
            oldpasswordfield = null;
            newpasswordfield = null;
        }

        if ((dirtyFlags & 0x62L) != 0L) {
            TextViewBindingAdapter.setText(this.mOldPasswordEdit, oldpasswordfield);
        }
        // Listeners and the editor action are attached only on full invalidation. A new view model
        // (0x20) keeps the ones already attached, because they read viewModel each time they fire.
        if ((dirtyFlags & 0x40L) != 0L) {
            TextViewBindingAdapter
                .setTextWatcher(this.mOldPasswordEdit, (TextViewBindingAdapter.BeforeTextChanged) null,
                        (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mOldPasswordWatcher);
            TextViewBindingAdapter
                .setTextWatcher(this.mNewPasswordEdit, (TextViewBindingAdapter.BeforeTextChanged) null,
                        (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mNewPasswordWatcher);
            // Only the confirm field gets an editor action, and it uses mClickListener.
            ViewBindingAdapters.setEditorAction(this.mConfirmPasswordEdit, mClickListener);
            TextViewBindingAdapter
                .setTextWatcher(this.mConfirmPasswordEdit, (TextViewBindingAdapter.BeforeTextChanged) null,
                        (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mConfirmPasswordWatcher);
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            TextViewBindingAdapter.setText(this.mNewPasswordEdit, newpasswordfield);
        }
        if ((dirtyFlags & 0x68L) != 0L) {
            TextViewBindingAdapter.setText(this.mConfirmPasswordEdit, confirmpasswordfield);
        }
        // The included button binding runs its own pending bindings on every pass, whatever the
        // dirty bits are.
        ViewDataBinding.executeBindingsOn(submitButton);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        if (submitButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than ORed; 0x40 is in every mask, so it alone forces
            // all the view updates and the listener setup.
            mDirtyFlags = 0x40L;
        }
        // The include is invalidated as well, so it rebinds in the same pass.
        submitButton.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; slot 0 is the included buttons and
        // slots 1 to 3 are the password fields.
        switch (localFieldId) {
            case 0: {
                return onChangeIncludedLayout((ButtonsBindingBase) object, fieldId);
            }
            case 1: {
                return onChangeOldPasswordText((ObservableField<String>) object, fieldId);
            }
            case 2: {
                return onChangeNewPasswordText((ObservableField<String>) object, fieldId);
            }
            case 3: {
                return onChangeConfirmPasswordText((ObservableField<String>) object, fieldId);
            }
            default:{}
        }
        return false;
    }

    /**
     * The source id is not checked. The handler is read at call time, and nothing happens when it
     * is null.
     */
    @Override
    public final void handle(int sourceId) {
        // localize variables for thread safety
        ManualSetupListener handler_ = this.handler;
        // handler != null
        boolean handlerJavaLangObjectNull = (handler_) != (null);
        if (handlerJavaLangObjectNull) {

            handler_.onManualSetupRequested();
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner as this one.
        submitButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 15 sets the handler and id 3 sets the view model; any other id returns false, meaning
        // it is not used here.
        switch (variableId) {
            case 15:
                setHandler((ChangePasswordFieldsView) variable);
                return true;
            case 3:
                setViewModel((PasswordFieldsHolder) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(PasswordFieldsHolder viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x20 is in all three field masks, so every field is re-read and re-registered
            // against the new view model.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setHandler(ChangePasswordFieldsView handler) {
        this.handler = handler;
        synchronized(this) {
            // No mask in executeBindings tests bit 0x10; the handler only matters when handle()
            // reads it.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    private ChangePasswordBinding2(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 4 is the number of observable slots (0 to 3) dispatched in onFieldChange; the other
        // arguments are the views and the include that the base class holds.
        super(bindingComponent, root, 4
            , (ButtonsBindingBase) bindings[5]
            , (ConfirmPasswordErrorView) bindings[10]
            , (TextInputLayoutWithError) bindings[9]
            , (TextInputLayoutWithError) bindings[7]
            , (TextInputLayoutWithError) bindings[6]
            , (PasswordErrorView) bindings[8]
            , (LinearLayout) bindings[1]
            );
        this.mRootLayout = (LinearLayout) bindings[0];
        // Each view captured from a binding tag has its tag cleared once it is stored.
        this.mRootLayout.setTag(null);
        this.mOldPasswordEdit = (TextInputEditText) bindings[2];
        this.mOldPasswordEdit.setTag(null);
        this.mNewPasswordEdit = (TextInputEditText) bindings[3];
        this.mNewPasswordEdit.setTag(null);
        this.mConfirmPasswordEdit = (TextInputEditText) bindings[4];
        this.mConfirmPasswordEdit.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Must exist before the first pass, which hands it to setEditorAction.
        mClickListener = new IndexedAction(this, 1);
        // Sets 0x40 and requests the first pass, which fills the fields and attaches the
        // listeners.
        invalidateAll();
    }
}
