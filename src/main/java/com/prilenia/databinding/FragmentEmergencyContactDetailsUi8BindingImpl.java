/*
 * Keeps the emergency contact form in two-way sync with its EmergencyContactFormModel. Each of the
 * four inputs shows its field's value and error, and text typed into an input is written back to
 * that value through an InverseBindingListener. Setters and observed-field changes only set bits
 * in mDirtyFlags and request a rebind; executeBindings takes and clears the bits under the lock,
 * then updates just the views whose bits are set. Eleven observable fields are watched: four
 * values (ids 0 to 3), descriptionVisible (4), editable (5), the save button's isEnabled (6) and
 * four errors (7 to 10).
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.base.views.TextInputLayoutWithError;
import com.prilenia.ui8.register.manual.ManualFieldViewModel;
import com.prilenia.ui8.services.configure.contacts.details.fragment.EmergencyContactFormModel;
import com.prilenia.ui8.services.configure.contacts.details.fragment.EmergencyContactPresenterContract;

/**
 * Binds fragment_emergency_contact_details_ui8.xml: it holds viewModel, presenter for the layout; each field's
 * error text shows on its input layout.
 */
public class FragmentEmergencyContactDetailsUi8BindingImpl extends FragmentEmergencyContactDetailsUi8Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.passcodeHelpButton, 1);
        sViewsWithIds.put(R.id.passcodeLayout, 2);
        sViewsWithIds.put(R.id.firstNameLayout, 3);
        sViewsWithIds.put(R.id.lastNameLayout, 4);
        sViewsWithIds.put(R.id.phoneLayout, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final EditText mboundView7;
    @NonNull
    private final EditText mboundView8;
    @NonNull
    private final EditText mboundView9;
    @NonNull
    private final EditText mboundView10;
    @NonNull
    private final Button mboundView11;
    /**
     * Each inverse listener reads mViewModel when the text changes, not when it is made. So it is
     * attached once and keeps writing into whichever model is current; with no model, typed text
     * is dropped.
     */
    private final InverseBindingListener firstNameCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // What is typed goes to the field's value, which the fragment hands on to the presenter.
            EmergencyContactFormModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.firstName.valueObservable.set(TextViewBindingAdapter.getTextString(mboundView7));
            }
        }
    };
    private final InverseBindingListener lastNameCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // What is typed goes to the field's value, which the fragment hands on to the presenter.
            EmergencyContactFormModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.lastName.valueObservable.set(TextViewBindingAdapter.getTextString(mboundView8));
            }
        }
    };
    private final InverseBindingListener phoneCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // What is typed goes to the field's value, which the fragment hands on to the presenter.
            EmergencyContactFormModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.phone.valueObservable.set(TextViewBindingAdapter.getTextString(mboundView9));
            }
        }
    };
    private final InverseBindingListener passcodeCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // What is typed goes to the field's value, which the fragment hands on to the presenter.
            EmergencyContactFormModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.passcode.valueObservable.set(TextViewBindingAdapter.getTextString(mboundView10));
            }
        }
    };

    /**
     * flag 0x1L: viewModel, flag 0x2L: presenter, flag 0x4L: invalidate all, flags 0x8L-0x40L: the four fields' values,
     * flag 0x80L: descriptionVisible, flag 0x100L: editable, flag 0x200L: submitButton.isEnabled,
     * flags 0x400L-0x2000L: the four fields' errors.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentEmergencyContactDetailsUi8BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 views: the root (0), the five id views (1 to 5), the TextView that follows
        // descriptionVisible (6), the four inputs (7 to 10) and the save button (11).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentEmergencyContactDetailsUi8BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 local fields, matching the observable ids 0 to 10 used by onFieldChange and
        // executeBindings.
        super(bindingComponent, root, 11, (Button) bindings[1], (TextInputLayoutWithError) bindings[2], (TextInputLayoutWithError) bindings[3], (TextInputLayoutWithError) bindings[4], (TextInputLayoutWithError) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (EditText) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (EditText) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (EditText) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (EditText) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (Button) bindings[11];
        this.mboundView11.setTag(null);
        setRootTag(root);
        // Starts from the full-rebind bit 0x4 alone, which every block in executeBindings tests,
        // so the first pass fills every view and attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // There is no included binding, so the flags alone decide.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only viewModel and presenter are accepted; passing a variable of the wrong type for
        // either id makes the cast throw.
        if (BR.viewModel == variableId) {
            setViewModel((EmergencyContactFormModel) variable);
            return true;
        }
        if (BR.presenter == variableId) {
            setPresenter((EmergencyContactPresenterContract) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable EmergencyContactFormModel viewModel) {
        // Bit 0x1 is in almost every mask in executeBindings, so a new model re-registers all
        // eleven fields and refreshes every view; only the text watchers and the help button's
        // listener are left as they are.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable EmergencyContactPresenterContract presenter) {
        // Bit 0x2 is tested only by the help button's block, so a new presenter touches nothing
        // else.
        this.mPresenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Only the superclass behaviour, since there is no included binding to forward the owner
        // to.
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId, the property that changed, is not checked, so any change on an observed field
        // sets its bit. Ids 0 to 6 each get one bit, doubling from 0x8 to 0x200.
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            case 1:
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            case 2:
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            case 3:
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            case 4:
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            case 5:
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            case 6:
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            case 7:
            case 8:
            case 9:
            case 10:
                synchronized (this) {
                    // Errors take 0x400 shifted by their place among the four fields; for example
                    // id 9 (the phone error) gives 0x400 << 2 = 0x1000.
                    mDirtyFlags |= 0x400L << (localFieldId - 7);
                }
                return true;
        }
        // Unknown ids return false, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final EmergencyContactFormModel viewModel = mViewModel;
        final EmergencyContactPresenterContract presenter = mPresenter;
        // With no model the array still holds four null entries, so the loop below still runs for
        // every input, unregistering and blanking each one.
        ManualFieldViewModel[] inputs = viewModel == null ? new ManualFieldViewModel[4]
                : new ManualFieldViewModel[]{viewModel.firstName, viewModel.lastName, viewModel.phone, viewModel.passcode};
        // These four arrays and the registration ids i and 7 + i share one order: first name, last
        // name, phone, passcode. Changing one order without the others would cross the fields.
        EditText[] inputViews = {mboundView7, mboundView8, mboundView9, mboundView10};
        TextInputLayoutWithError[] inputLayouts = {firstNameLayout, lastNameLayout, phoneLayout, passcodeLayout};
        InverseBindingListener[] callbacks = {firstNameCallback, lastNameCallback, phoneCallback, passcodeCallback};
        ObservableBoolean editable = viewModel != null ? viewModel.editable : null;
        for (int i = 0; i < inputs.length; i++) {
            // Mask 0x5 | 0x8 << i covers a new model, a full rebind or this input's own value.
            // Example: the phone value (id 2) sets 0x20; for i = 2 the mask is 0x25, so the phone
            // text is reset, while the masks 0xd, 0x15 and 0x45 of the other inputs miss it.
            if ((dirtyFlags & (0x5L | (0x8L << i))) != 0) {
                ObservableField<String> value = inputs[i] != null ? inputs[i].valueObservable : null;
                // Registers the value under local id i, replacing any earlier field there; null
                // unregisters it.
                updateRegistration(i, value);
                TextViewBindingAdapter.setText(inputViews[i], value != null ? value.get() : null);
            }
            if ((dirtyFlags & 0x4L) != 0) {
                // The listeners never change, so the watchers are attached only on a full rebind
                // and not for a new model.
                TextViewBindingAdapter.setTextWatcher(inputViews[i], null, null, null, callbacks[i]);
            }
            if ((dirtyFlags & 0x105L) != 0) {
                // An input is enabled only when a model exists and editable is true; mask 0x105
                // covers a new model, a full rebind or an editable change.
                ViewBindingAdapters.setEnabled(inputViews[i], editable != null && editable.get());
            }
            if ((dirtyFlags & (0x5L | (0x400L << i))) != 0) {
                ObservableField<String> error = inputs[i] != null ? inputs[i].errorObservable : null;
                // Errors are registered under 7 + i, which onFieldChange maps back to 0x400 << i.
                updateRegistration(7 + i, error);
                ViewBindingAdapters.setError(inputLayouts[i], error != null ? error.get() : null);
            }
        }
        // Mask 0x85 covers a new model, a full rebind or a descriptionVisible change (id 4).
        if ((dirtyFlags & 0x85L) != 0) {
            ObservableBoolean descriptionVisible = viewModel != null ? viewModel.descriptionVisible : null;
            updateRegistration(4, descriptionVisible);
            ViewBindingAdapters.setVisible(mboundView6, descriptionVisible != null && descriptionVisible.get());
        }
        if ((dirtyFlags & 0x105L) != 0) {
            // editable is registered here, once, rather than once per input inside the loop; the
            // loop above has already applied its value.
            updateRegistration(5, editable);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            // Mask 0x205: the save button follows submitButton.isEnabled (id 6) and is disabled
            // when there is no model.
            ObservableBoolean saveEnabled = viewModel != null ? viewModel.submitButton.isEnabled : null;
            updateRegistration(6, saveEnabled);
            ViewBindingAdapters.setEnabled(mboundView11, saveEnabled != null && saveEnabled.get());
        }
        // The save listener captures the model it was built with, so it is rebuilt whenever the
        // model changes or on a full rebind; a null model removes it.
        if ((dirtyFlags & 0x5L) != 0) {
            // Save: the form model's listener has the presenter check the fields and save a valid contact.
            mboundView11.setOnClickListener(viewModel == null ? null : view -> viewModel.submitButton.listener.onManualSetupRequested());
        }
        // Mask 0x6 covers a new presenter or a full rebind; the lambda captures that presenter,
        // and a null presenter leaves the help button with no listener.
        if ((dirtyFlags & 0x6L) != 0) {
            passcodeHelpButton.setOnClickListener(presenter == null ? null : view -> presenter.onPasscodeHelp());
        }
    }
}
