/*
 * Binds switches, text fields, spinners, an icon, a divider and a save button to observables held
 * by a NotificationsBindings object, and routes two clicks to a NotificationsPresenter.
 * setPresenter and invalidateAll set bits in dirtyFlags and request a rebind. executeBindings
 * takes a snapshot of the mask and clears it, then re-reads and re-registers only the observables
 * whose bits are set, and writes their values into the matching views. Each later observable
 * change comes through onFieldChange, which sets bit 1 << localFieldId. The inverse listeners
 * attached on the first pass write user edits back into those same observables, closing the
 * two-way loop.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.homeautomation.signature.R;
import com.prilenia.common.binding.OldBaseTextBindingMethods;
import com.prilenia.callbacks2.ClickBinding;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.base.views.TextInputLayoutWithError;
import com.prilenia.ui8.register.ManualSetupListener;
import com.prilenia.ui8.register.account.notifications.NotificationsBindings;
import com.prilenia.ui8.register.account.notifications.NotificationsPresenter;
import com.prilenia.ui8.register.manual.ManualFieldViewModel;

/**
 * The constructor passes this ClickCallback to each ClickBinding, together with id 1 or 2;
 * onItemClicked handles those two ids.
 */
public class NotificationsBinding extends RegisterNotificationsBinding implements ClickBinding.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the seven views located by id alone to slots 15 to 21; slots 0 to 14 are filled from
     * the layout's binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Inverse listeners: each one reads its view's current value and writes it into one observable
     * on notificationsHandler, and drops the value when the handler or that observable is null.
     */
    private InverseBindingListener pushSwitchCallback;
    private InverseBindingListener emailTextCallback;
    private InverseBindingListener manualTextCallback;
    private InverseBindingListener smsSwitchCallback;
    private InverseBindingListener emailSwitchCallback;

    /**
     * Bit layout: 0x1 to 0x4000 are local fields 0 to 14 (bit = 1 << id), 0x8000 is the viewModel
     * variable, 0x10000 the presenter, and 0x20000 a full invalidation that also attaches
     * listeners. 0x40000 and 0x80000 are set only on executeBindings' local copy. The -1 start
     * value is replaced by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;

    private final ScrollView scrollView;
    private final EditText emailEditText;
    private final TextInputEditText manualInputEditText;
    /**
     * Built once with callback ids 1 and 2, matching the cases in onItemClicked, and attached to
     * views only in the 0x20000 pass.
     */
    private final View.OnClickListener emailEditTextClickListener;
    private final View.OnClickListener saveButtonClickListener;

    static {
        sViewsWithIds.put(R.id.notificationImage, 15);
        sViewsWithIds.put(R.id.notificationTypesTitle, 16);
        sViewsWithIds.put(R.id.pushSeparator, 17);
        sViewsWithIds.put(R.id.bottomButtonEnd, 18);
        sViewsWithIds.put(R.id.bottomButtonStart, 19);
        sViewsWithIds.put(R.id.guidelineStart, 20);
        sViewsWithIds.put(R.id.guidelineEnd, 21);
    }

    public NotificationsBinding(DataBindingComponent c, View v) {
        // 22 slots cover index 21, the highest index used in sViewsWithIds.
        this(c, v, ViewDataBinding.mapBindings(c, v, 22, sIncludes, sViewsWithIds));
    }

    private NotificationsBinding(DataBindingComponent c, View v, Object[] b) {
        // The 15 passed here is the number of local observable fields (ids 0 to 14) that
        // updateRegistration and onFieldChange work with.
        super(c, v, 15
            , (Guideline) b[18], (Guideline) b[19], (ImageView) b[11], (TextInputLayoutWithError) b[6]
            , (View) b[4], (Switch) b[3], (Guideline) b[21], (Guideline) b[20], (Button) b[13],
                (ImageView) b[15], (TextView) b[16], (TextInputLayoutWithError) b[8], (ProgressBar) b[10]
            , (ProgressBar) b[14], (View) b[17], (Switch) b[2], (TextView) b[12], (Switch) b[5], (TextView) b[1]
            );
        // Clears the tag that mapBindings used to locate each bound view.
        this.icon.setTag(null);
        this.emailInput.setTag(null);
        this.divider.setTag(null);
        this.pushSwitch.setTag(null);
        this.scrollView = (ScrollView) b[0];
        this.scrollView.setTag(null);
        this.emailEditText = (EditText) b[7];
        this.emailEditText.setTag(null);
        this.manualInputEditText = (TextInputEditText) b[9];
        this.manualInputEditText.setTag(null);
        this.saveButton.setTag(null);
        this.phoneInput.setTag(null);
        this.loadingSpinner.setTag(null);
        this.saveSpinner.setTag(null);
        this.smsSwitch.setTag(null);
        this.smsLabel.setTag(null);
        this.emailSwitch.setTag(null);
        this.emailLabel.setTag(null);
        setRootTag(v);

        // Two-way path for the push switch: a toggle writes handler.pushSwitch, which
        // executeBindings registers as local field 11. onFieldChange then sets 0x800, and the next
        // pass calls setChecked with the same value.
        this.pushSwitchCallback = new InverseBindingListener() {
            @Override
            public void onChange() {
                boolean newValue = NotificationsBinding.this.pushSwitch.isChecked();

                NotificationsBindings notificationsHandler = NotificationsBinding.this.notificationsHandler;
                boolean field = (notificationsHandler != null);
                if(field) {
                    ObservableBoolean observableBoolean = notificationsHandler.pushSwitch;
                    boolean fieldValue = observableBoolean != null;
                    if(fieldValue) {
                        observableBoolean.set(newValue);
                    }
                }
            }
        };
        // The edited text goes to countryCodeText, which executeBindings reads as local field 4
        // and writes back into this same EditText.
        this.emailTextCallback = new InverseBindingListener() {
            @Override
            public void onChange() {
                String newValue = TextViewBindingAdapter.getTextString(NotificationsBinding.this.emailEditText);

                NotificationsBindings notificationsHandler = NotificationsBinding.this.notificationsHandler;
                boolean field = (notificationsHandler != null);
                if(field) {
                    ObservableField<String> observableField = notificationsHandler.countryCodeText;
                    boolean fieldValue = observableField != null;
                    if(fieldValue) {
                        observableField.set(newValue);
                    }
                }
            }
        };
        // Both the handler and its phoneField must be non-null; the text then lands in
        // phoneField.valueObservable, which is registered as local field 6.
        this.manualTextCallback = new InverseBindingListener() {
            @Override
            public void onChange() {
                String newValue = TextViewBindingAdapter.getTextString(NotificationsBinding.this.manualInputEditText);

                NotificationsBindings notificationsHandler = NotificationsBinding.this.notificationsHandler;
                boolean field = (notificationsHandler != null);
                if(field) {
                    ManualFieldViewModel viewModel = notificationsHandler.phoneField;
                    if((viewModel != null)) {
                        ObservableField<String> observableField = viewModel.valueObservable;
                        boolean fieldValue = observableField != null;
                        if(fieldValue) {
                            observableField.set(newValue);
                        }
                    }
                }
            }
        };
        // A toggle here writes handler.phoneSwitch (local field 1), the same observable
        // executeBindings reads to check this switch.
        this.smsSwitchCallback = new InverseBindingListener() {
            @Override
            public void onChange() {
                boolean newValue = NotificationsBinding.this.smsSwitch.isChecked();

                NotificationsBindings notificationsHandler = NotificationsBinding.this.notificationsHandler;
                boolean field = (notificationsHandler != null);
                if(field) {
                    ObservableBoolean observableBoolean = notificationsHandler.phoneSwitch;
                    boolean fieldValue = observableBoolean != null;
                    if(fieldValue) {
                        observableBoolean.set(newValue);
                    }
                }
            }
        };
        // Writes handler.emailSwitch (local field 14), whose bit 0x4000 drives setChecked on this
        // switch.
        this.emailSwitchCallback = new InverseBindingListener() {
            @Override
            public void onChange() {
                boolean newValue = NotificationsBinding.this.emailSwitch.isChecked();

                NotificationsBindings notificationsHandler = NotificationsBinding.this.notificationsHandler;
                boolean field = (notificationsHandler != null);
                if(field) {
                    ObservableBoolean observableBoolean = notificationsHandler.emailSwitch;
                    boolean fieldValue = observableBoolean != null;
                    if(fieldValue) {
                        observableBoolean.set(newValue);
                    }
                }
            }
        };
        this.emailEditTextClickListener = new ClickBinding(this, 1);
        this.saveButtonClickListener = new ClickBinding(this, 2);
        // Sets only the 0x20000 bit, which executeBindings treats as "recompute everything and
        // attach the listeners built above".
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning here instead of OR-ing loses nothing, because 0x20000 satisfies every
                // 0x3xxxx mask in executeBindings and so refreshes every view.
                dirtyFlags = 0x20000L;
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
            // Ids 10 and 3 route to the two variables; any other id returns false and changes
            // nothing.
            if (10 == variableId) {
                setViewModel((NotificationsPresenter) variable);
            }
            else if (3 == variableId) {
                setPresenter((NotificationsBindings) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(NotificationsPresenter ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // No mask in executeBindings includes 0x8000, so this rebind updates no view;
            // viewModel is read only when a click reaches onItemClicked.
            dirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setPresenter(NotificationsBindings Presenter) {
        this.notificationsHandler = Presenter;
        synchronized(this) {
            // 0x10000 is part of every 0x3xxxx mask, so a new handler makes executeBindings
            // re-read all fifteen observables from it and re-register listeners on them. The
            // listeners leave the previous handler's fields.
            dirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration for that observable. Ids outside 0 to
        // 14 fall through to false and trigger no rebind.
        switch (localFieldId) {
            case 0 :
                return onEnabledFlagChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onSmsFlagChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onPrimaryFlagChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onVisibleFlagChanged((ObservableBoolean) object, fieldId);
            case 4 :
                return onSubjectFieldChanged((ObservableField<String>) object, fieldId);
            case 5 :
                return onEmailFieldChanged((ObservableField<String>) object, fieldId);
            case 6 :
                return onManualFieldChanged((ObservableField<String>) object, fieldId);
            case 7 :
                return onSmsFieldChanged((ObservableField<String>) object, fieldId);
            case 8 :
                return onPhoneFieldChanged((ObservableField<String>) object, fieldId);
            case 9 :
                return onManualFlagChanged((ObservableBoolean) object, fieldId);
            case 10 :
                return onSecondaryFlagChanged((ObservableBoolean) object, fieldId);
            case 11 :
                return onPushFlagChanged((ObservableBoolean) object, fieldId);
            case 12 :
                return onAllFlagChanged((ObservableBoolean) object, fieldId);
            case 13 :
                return onEmailFlagChanged((ObservableBoolean) object, fieldId);
            case 14 :
                return onPhoneFlagChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onEnabledFlagChanged(ObservableBoolean ObservableBooleanRef, int fieldId) {
        // Only fieldId 0 marks the field dirty; that is the whole-value change that
        // ObservableBoolean and ObservableField report on set. Returning true makes the base class
        // schedule a rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern as every helper below: 0x2 is 1 << 1 for local field 1, which executeBindings
     * registers to handler.phoneSwitch.
     */
    private boolean onSmsFlagChanged(ObservableBoolean ObservableBooleanRef, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onPrimaryFlagChanged(ObservableBoolean ObservableBooleanRef, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onVisibleFlagChanged(ObservableBoolean ObservableBooleanRef, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSubjectFieldChanged(ObservableField<String> ObservableFieldRef, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onEmailFieldChanged(ObservableField<String> ObservableFieldRef, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onManualFieldChanged(ObservableField<String> ObservableFieldRef, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSmsFieldChanged(ObservableField<String> ObservableFieldRef, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onPhoneFieldChanged(ObservableField<String> ObservableFieldRef, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local field 9 is handler.emailSwitchEnabled, so bit 0x200 ends up only enabling or disabling
     * the email switch.
     */
    private boolean onManualFlagChanged(ObservableBoolean ObservableBooleanRef, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSecondaryFlagChanged(ObservableBoolean ObservableBooleanRef, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onPushFlagChanged(ObservableBoolean ObservableBooleanRef, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onAllFlagChanged(ObservableBoolean ObservableBooleanRef, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onEmailFlagChanged(ObservableBoolean ObservableBooleanRef, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onPhoneFlagChanged(ObservableBoolean ObservableBooleanRef, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing under the lock means changes that arrive during the pass set
            // fresh bits and cause another rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so every branch below uses the same handler even if setPresenter runs on
        // another thread.
        NotificationsBindings notificationsHandler = this.notificationsHandler;
        boolean phoneEditable;
        String emailText;
        boolean loading;
        String phoneError;
        boolean emailEnabled;
        String phoneText;
        boolean emailSwitchEnabled;
        boolean showInputs;
        boolean pushEnabled;
        boolean showIcon;
        boolean showEmailSwitch;
        String saveButtonText;
        ObservableBoolean savingField;
        String smsText;
        boolean saving;
        boolean notSaving;
        boolean smsEnabled;
        // 0x37fff covers local fields 0 to 14, the presenter and full invalidation, but not
        // 0x8000, so a viewModel-only change skips every read. Each inner mask pairs one field bit
        // with 0x30000; for example, dirtyFlags of 0x800 passes only the 0x30800 check and reads
        // pushSwitch alone.
        if ((dirtyFlags & 0x37fffL) != 0) {
            if ((dirtyFlags & 0x30001L) != 0) {
                ObservableBoolean showInputsField = notificationsHandler != null ? notificationsHandler.showInputs : null;
                // updateRegistration attaches this binding's listener to the observable under id 0
                // and replaces whatever observable that id held before; a null argument just
                // clears it.
                updateRegistration(0, showInputsField);
                showInputs = showInputsField != null && showInputsField.get();
            } else {
                showInputs = false;
            }
            if ((dirtyFlags & 0x30002L) != 0) {
                ObservableBoolean smsEnabledField = notificationsHandler != null ? notificationsHandler.phoneSwitch : null;
                updateRegistration(1, smsEnabledField);
                smsEnabled = smsEnabledField != null && smsEnabledField.get();
            } else {
                smsEnabled = false;
            }
            if ((dirtyFlags & 0x30004L) != 0) {
                savingField = notificationsHandler != null ? notificationsHandler.saving : null;
                updateRegistration(2, savingField);
                saving = savingField != null && savingField.get();
                // notSaving is kept alongside saving because the inputs' enabled state further
                // down also depends on it.
                notSaving = !saving;
            } else {
                savingField = null;
                saving = false;
                notSaving = false;
            }
            if ((dirtyFlags & 0x30008L) != 0) {
                ObservableBoolean showIconField = notificationsHandler != null ? notificationsHandler.showIcon : null;
                updateRegistration(3, showIconField);
                showIcon = showIconField != null && showIconField.get();
            } else {
                showIcon = false;
            }
            if ((dirtyFlags & 0x30010L) != 0) {
                ObservableField<String> emailTextField = notificationsHandler != null ? notificationsHandler.countryCodeText : null;
                updateRegistration(4, emailTextField);
                emailText = emailTextField != null ? emailTextField.get() : null;
            } else {
                emailText = null;
            }
            if ((dirtyFlags & 0x30020L) != 0) {
                ObservableField<String> saveButtonTextField = notificationsHandler != null ? notificationsHandler.phoneText : null;
                updateRegistration(5, saveButtonTextField);
                saveButtonText = saveButtonTextField != null ? saveButtonTextField.get() : null;
            } else {
                saveButtonText = null;
            }
            if ((dirtyFlags & 0x30080L) != 0) {
                ObservableField<String> smsTextField = notificationsHandler != null ? notificationsHandler.footerText : null;
                updateRegistration(7, smsTextField);
                smsText = smsTextField != null ? smsTextField.get() : null;
            } else {
                smsText = null;
            }
            if ((dirtyFlags & 0x30200L) != 0) {
                ObservableBoolean emailSwitchEnabledField = notificationsHandler != null ? notificationsHandler.emailSwitchEnabled : null;
                updateRegistration(9, emailSwitchEnabledField);
                emailSwitchEnabled = emailSwitchEnabledField != null && emailSwitchEnabledField.get();
            } else {
                emailSwitchEnabled = false;
            }
            if ((dirtyFlags & 0x30400L) != 0) {
                ObservableBoolean loadingField = notificationsHandler != null ? notificationsHandler.loading : null;
                updateRegistration(10, loadingField);
                loading = loadingField != null && loadingField.get();
            } else {
                loading = false;
            }
            if ((dirtyFlags & 0x30800L) != 0) {
                ObservableBoolean pushEnabledField = notificationsHandler != null ? notificationsHandler.pushSwitch : null;
                updateRegistration(11, pushEnabledField);
                pushEnabled = pushEnabledField != null && pushEnabledField.get();
            } else {
                pushEnabled = false;
            }
            if ((dirtyFlags & 0x31000L) != 0) {
                ObservableBoolean showEmailSwitchField = notificationsHandler != null ? notificationsHandler.showEmailSwitch : null;
                updateRegistration(12, showEmailSwitchField);
                showEmailSwitch = showEmailSwitchField != null && showEmailSwitchField.get();
            } else {
                showEmailSwitch = false;
            }
            // Fields 6 and 8 hang off the nested phoneField, so the outer mask 0x30140 fetches
            // phoneField once when either is dirty, and each inner mask then reads only its own
            // observable.
            if ((dirtyFlags & 0x30140L) != 0) {
                ManualFieldViewModel manualPhone = notificationsHandler != null ? notificationsHandler.phoneField : null;
                if ((dirtyFlags & 0x30040L) != 0) {
                    ObservableField<String> phoneTextField = manualPhone != null ? manualPhone.valueObservable : null;
                    updateRegistration(6, phoneTextField);
                    phoneText = phoneTextField != null ? phoneTextField.get() : null;
                } else {
                    phoneText = null;
                }
                if ((dirtyFlags & 0x30100L) != 0) {
                    ObservableField<String> phoneErrorField = manualPhone != null ? manualPhone.errorObservable : null;
                    updateRegistration(8, phoneErrorField);
                    phoneError = phoneErrorField != null ? phoneErrorField.get() : null;
                } else {
                    phoneError = null;
                }
            } else {
                phoneText = null;
                phoneError = null;
            }
            // 0x32004 includes the saving bit 0x4 as well as 0x2000, because inputsEnabled
            // combines phoneEditable with notSaving and must be recomputed when either one
            // changes.
            if ((dirtyFlags & 0x32004L) != 0) {
                ObservableBoolean phoneEditableField = notificationsHandler != null ? notificationsHandler.phoneEditable : null;
                updateRegistration(13, phoneEditableField);
                phoneEditable = phoneEditableField != null && phoneEditableField.get();
                // 0x80000: the saving flag is needed below, 0x40000: it is not
                if (phoneEditable) {
                    // These bits go only into the local copy, never back to the field, so they
                    // last for this pass alone.
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            } else {
                phoneEditable = false;
            }
            if ((dirtyFlags & 0x34000L) != 0) {
                ObservableBoolean emailEnabledField = notificationsHandler != null ? notificationsHandler.emailSwitch : null;
                updateRegistration(14, emailEnabledField);
                emailEnabled = emailEnabledField != null && emailEnabledField.get();
            } else {
                emailEnabled = false;
            }
        } else {
            // With none of these bits set, every value takes its default. None of the view-writing
            // blocks below fires either, since all their masks lie within 0x37fff.
            phoneEditable = false;
            phoneText = null;
            pushEnabled = false;
            phoneError = null;
            loading = false;
            showEmailSwitch = false;
            showInputs = false;
            smsEnabled = false;
            emailText = null;
            showIcon = false;
            saveButtonText = null;
            smsText = null;
            savingField = null;
            emailSwitchEnabled = false;
            emailEnabled = false;
            saving = false;
            notSaving = false;
        }
        // The inputs' enabled state also depends on the saving flag while the phone is editable
        if ((dirtyFlags & 0x80000L) != 0) {
            // Worked case: dirtyFlags 0x2000 with phoneEditable true skips the saving block above,
            // which leaves savingField null and notSaving false. This branch then fetches
            // handler.saving, registers it as field 2 and recomputes notSaving. Without this
            // branch the inputs would stay disabled even while nothing is saving.
            if (notificationsHandler != null) {
                savingField = notificationsHandler.saving;
            }
            updateRegistration(2, savingField);
            // If the observable is null, saving keeps its earlier value and notSaving still
            // follows it.
            if (savingField != null) {
                saving = savingField.get();
            }
            notSaving = !saving;
        }
        long inputsDirty = dirtyFlags & 0x32004L;
        boolean inputsEnabled;
        if (inputsDirty != 0) {
            // Enabled only when phoneEditable is true and saving is false; when phoneEditable is
            // false, the saving value is never consulted.
            inputsEnabled = phoneEditable ? notSaving : false;
        } else {
            inputsEnabled = false;
        }
        if ((dirtyFlags & 0x30008L) != 0) {
            // Each block below writes only the views whose source bits are set; 0x20000 or 0x10000
            // satisfies all of them, so either one refreshes every view.
            ViewBindingAdapters.setEnabled(this.icon, showIcon);
        }
        if ((dirtyFlags & 0x30001L) != 0) {
            ViewBindingAdapters.setEnabled(this.emailInput, showInputs);
            ViewBindingAdapters.setEnabled(this.phoneInput, showInputs);
        }
        if ((dirtyFlags & 0x31000L) != 0) {
            ViewBindingAdapters.setEnabled(this.divider, showEmailSwitch);
            ViewBindingAdapters.setEnabled(this.emailSwitch, showEmailSwitch);
        }
        if ((dirtyFlags & 0x30800L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.pushSwitch, pushEnabled);
        }
        if ((dirtyFlags & 0x30004L) != 0) {
            // While saving, these three controls are disabled together and saveSpinner receives
            // the saving value itself.
            this.pushSwitch.setEnabled(notSaving);
            this.saveButton.setEnabled(notSaving);
            ViewBindingAdapters.setEnabled(this.saveSpinner, saving);
            this.smsSwitch.setEnabled(notSaving);
        }
        if ((dirtyFlags & 0x20000L) != 0) {
            // Only a full invalidation reaches this block, so listeners are attached once per
            // invalidateAll rather than on every value change.
            CompoundButtonBindingAdapter.setListeners(this.pushSwitch, null, pushSwitchCallback);
            this.emailEditText.setOnClickListener(emailEditTextClickListener);
            TextViewBindingAdapter.setTextWatcher(this.emailEditText, null, null, null, emailTextCallback);
            TextViewBindingAdapter.setTextWatcher(this.manualInputEditText, null, null, null, manualTextCallback);
            this.saveButton.setOnClickListener(saveButtonClickListener);
            CompoundButtonBindingAdapter.setListeners(this.smsSwitch, null, smsSwitchCallback);
            OldBaseTextBindingMethods.setText(smsLabel, smsLabel.getResources().getString(R.string.ui8_m_ui8_m_notifications_footer_text_highlight));
            CompoundButtonBindingAdapter.setListeners(this.emailSwitch, null, emailSwitchCallback);
            OldBaseTextBindingMethods.setText(emailLabel, emailLabel.getResources().getString(R.string.ui8_m_instant));
        }
        // Uses the inputsDirty value computed above, so the inputs are re-enabled or disabled on
        // exactly the bits that fed phoneEditable and saving.
        if (inputsDirty != 0) {
            this.emailEditText.setEnabled(inputsEnabled);
            this.manualInputEditText.setEnabled(inputsEnabled);
        }
        if ((dirtyFlags & 0x30010L) != 0) {
            // The library's setText leaves the view alone when the text already matches, which
            // stops the text watcher's write-back from looping.
            TextViewBindingAdapter.setText(this.emailEditText, emailText);
        }
        if ((dirtyFlags & 0x30040L) != 0) {
            TextViewBindingAdapter.setText(this.manualInputEditText, phoneText);
        }
        if ((dirtyFlags & 0x30020L) != 0) {
            TextViewBindingAdapter.setText(this.saveButton, saveButtonText);
        }
        if ((dirtyFlags & 0x30100L) != 0) {
            ViewBindingAdapters.setError(this.phoneInput, phoneError);
        }
        if ((dirtyFlags & 0x30400L) != 0) {
            ViewBindingAdapters.setEnabled(this.loadingSpinner, loading);
        }
        if ((dirtyFlags & 0x30002L) != 0) {
            // setChecked likewise does nothing when the switch already has that state, so a toggle
            // echoed back from smsSwitchCallback causes no second change.
            CompoundButtonBindingAdapter.setChecked(this.smsSwitch, smsEnabled);
        }
        if ((dirtyFlags & 0x30080L) != 0) {
            TextViewBindingAdapter.setText(this.smsLabel, smsText);
        }
        if ((dirtyFlags & 0x34000L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.emailSwitch, emailEnabled);
        }
        if ((dirtyFlags & 0x30200L) != 0) {
            // This switch's enabled state comes from field 9 alone, unlike the push and sms
            // switches, which follow the saving flag.
            this.emailSwitch.setEnabled(emailSwitchEnabled);
        }
    }

    @Override
    public final void onItemClicked(int callbackId, android.view.View callbackArg) {
        // localize variables for thread safety
        switch(callbackId) {
            // Id 1 comes from the emailEditText click listener; nothing happens while viewModel is
            // null.
            case 1: {
                NotificationsPresenter notifications = viewModel;
                if (notifications != null) {
                    notifications.showCountryPicker();
                }
                break;
            }
            case 2: {
                // viewModel is assigned to a ManualSetupListener local, so NotificationsPresenter
                // is one; id 2 comes from the save button listener.
                ManualSetupListener registerStep = viewModel;
                if (registerStep != null) {
                    registerStep.onManualSetupRequested();
                }
                break;
            }
        }
    }
}
