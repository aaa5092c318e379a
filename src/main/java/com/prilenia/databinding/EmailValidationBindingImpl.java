/*
 * Binds an email-validation form: a text field, an input layout that shows an error, a title and
 * subtitle, and two buttons each paired with a progress bar. Values come from a
 * ValidateEmailViewModel whose loading and continueEnabled flags and emailField error and value
 * observables sit in slots 0 to 3. Changes to them or to the three variables set bits in
 * mDirtyFlags, and executeBindings re-reads only what those bits cover. Text typed into the field
 * flows back through an inverse listener into emailField.valueObservable, and the two buttons call
 * the two Action0 variables through ClickBinding ids resolved in onItemClicked.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.prilenia.base.views.RegularButton;
import com.prilenia.callbacks2.ClickBinding;
import com.prilenia.common.binding.OldBaseTextBindingMethods;
import com.prilenia.ui8.base.views.TextInputLayoutWithError;
import com.prilenia.ui8.register.account.validate.email.ValidateEmailViewModel;
import com.prilenia.ui8.register.manual.ManualFieldViewModel;
import com.prilenia.support.binding.ViewBindingAdapters;

public class EmailValidationBindingImpl extends ValidateEmailBinding implements ClickBinding.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have ids but no expressions get fixed slots 9 to 17 in the bindings array, so
        // the constructor can pass them to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.homeautomation.signature.R.id.imageView2, 9);
        sViewsWithIds.put(com.homeautomation.signature.R.id.buttonSpace0, 10);
        sViewsWithIds.put(com.homeautomation.signature.R.id.buttonSpace1, 11);
        sViewsWithIds.put(com.homeautomation.signature.R.id.buttonSpace2, 12);
        sViewsWithIds.put(com.homeautomation.signature.R.id.buttonSpace3, 13);
        sViewsWithIds.put(com.homeautomation.signature.R.id.guideline20, 14);
        sViewsWithIds.put(com.homeautomation.signature.R.id.guideline80, 15);
        sViewsWithIds.put(com.homeautomation.signature.R.id.guideline10, 16);
        sViewsWithIds.put(com.homeautomation.signature.R.id.guideline90, 17);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x80.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final TextInputEditText mInputText;
    @NonNull
    private final ScrollView mRootScroll;
    @Nullable
    private final android.view.View.OnClickListener mClickListener;
    @Nullable
    private final android.view.View.OnClickListener mClickListener1;
    // Writes the edited text back into validateHandler.emailField.valueObservable
    @NonNull
    private InverseBindingListener mInputTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mInputText);
            // validateHandler
            ValidateEmailViewModel validateHandler = EmailValidationBindingImpl.this.validateHandler;
            // validateHandler.emailField
            ManualFieldViewModel validateHandlerEmailField = null;
            // validateHandler.emailField.valueObservable
            ObservableField<java.lang.String> validateHandlerEmailFieldValueObservable = null;
            // validateHandler.emailField.valueObservable != null
            boolean validateHandlerEmailFieldValueObservableJavaLangObjectNull = false;
            // validateHandler.emailField != null
            boolean validateHandlerEmailFieldJavaLangObjectNull = false;
            // validateHandler != null
            boolean validateHandlerJavaLangObjectNull = false;



            validateHandlerJavaLangObjectNull = (validateHandler) != (null);
            if (validateHandlerJavaLangObjectNull) {


                validateHandlerEmailField = validateHandler.emailField;

                validateHandlerEmailFieldJavaLangObjectNull = (validateHandlerEmailField) != (null);
                if (validateHandlerEmailFieldJavaLangObjectNull) {


                    validateHandlerEmailFieldValueObservable = validateHandlerEmailField.valueObservable;

                    validateHandlerEmailFieldValueObservableJavaLangObjectNull = (validateHandlerEmailFieldValueObservable) != (null);
                    if (validateHandlerEmailFieldValueObservableJavaLangObjectNull) {




                        // Setting the observable fires slot 3, which marks 0x8 and sets the text
                        // back on the field; the library's setText returns early for unchanged
                        // text, which keeps this round trip from looping.
                        validateHandlerEmailFieldValueObservable.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };

    public EmailValidationBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // Eighteen slots: 0 to 8 are the bound views and 9 to 17 the id-only views listed above.
        this(component, root, ViewDataBinding.mapBindings(component, root, 18, sIncludes, sViewsWithIds));
    }

    private EmailValidationBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // 4 is the count of observable slots, matching the four cases in onFieldChange.
        super(component, root, 4
                , (View) bindings[10]
                , (View) bindings[11]
                , (View) bindings[12]
                , (View) bindings[13]
                , (Guideline) bindings[16]
                , (Guideline) bindings[14]
                , (Guideline) bindings[15]
                , (Guideline) bindings[17]
                , (ImageView) bindings[9]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
                , (Button) bindings[7]
                , (ProgressBar) bindings[8]
                , (RegularButton) bindings[5]
                , (ProgressBar) bindings[6]
                , (TextInputLayoutWithError) bindings[2]
        );
        // Each bound view's tag is cleared after lookup, removing the marker the layout used to
        // locate it.
        this.mRootScroll = (ScrollView) bindings[0];
        this.mRootScroll.setTag(null);
        this.mInputText = (TextInputEditText) bindings[3];
        this.mInputText.setTag(null);
        this.nextSubTitleText.setTag(null);
        this.nextTitleText.setTag(null);
        this.nextButton.setTag(null);
        this.nextProgressBar.setTag(null);
        this.secondaryButton.setTag(null);
        this.secondaryProgressBar.setTag(null);
        this.emailInputLayout.setTag(null);
        setRootTag(root);
        // Id 2 is attached to nextButton and id 1 to secondaryButton in executeBindings;
        // onItemClicked maps them to firstViewModel and secondViewModel.
        this.mClickListener = new ClickBinding(this, 2);
        this.mClickListener1 = new ClickBinding(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is the full-refresh bit and is part of every mask in executeBindings.
            this.mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (21 == variableId) {
            setSecondViewModel((rx.functions.Action0) variable);
        }
        else if (3 == variableId) {
            setValidateHandler((ValidateEmailViewModel) variable);
        }
        else if (17 == variableId) {
            setFirstViewModel((rx.functions.Action0) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setValidateHandler(@Nullable ValidateEmailViewModel validateHandler) {
        this.validateHandler = validateHandler;
        synchronized (this) {
            // 0x20 is in every read mask, so a new handler re-registers and re-reads all four
            // observables.
            this.mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setFirstViewModel(@Nullable rx.functions.Action0 firstViewModel) {
        this.firstViewModel = firstViewModel;
        synchronized (this) {
            // Bit 0x40 here and 0x10 in setSecondViewModel appear in no mask; the actions are read
            // only when a button is clicked.
            this.mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setSecondViewModel(@Nullable rx.functions.Action0 secondViewModel) {
        this.secondViewModel = secondViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 loading, 1 continueEnabled, 2
        // emailField.errorObservable, 3 emailField.valueObservable. Each handler sets its bit only
        // for fieldId 0, a change of the whole observable.
        switch (localFieldId) {
            case 0:
                return onChangeLoadingFlag((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeEnabledFlag((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeEmailText((ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeErrorText((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoadingFlag(ObservableBoolean LoadingFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEnabledFlag(ObservableBoolean EnabledFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmailText(ObservableField<java.lang.String> EmailText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeErrorText(ObservableField<java.lang.String> ErrorText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean validateHandlerLoadingFlagNot = false;
        java.lang.String validateHandlerEmailFieldValueObservableGet = null;
        boolean validateHandlerContinueEnabledFlagNot = false;
        ObservableBoolean validateHandlerLoadingFlag = null;
        ObservableBoolean validateHandlerEnabledFlag = null;
        ObservableField<java.lang.String> validateHandlerEmailFieldErrorObservable = null;
        ManualFieldViewModel validateHandlerEmailField = null;
        java.lang.String validateHandlerEmailFieldErrorObservableGet = null;
        boolean validateHandlerLoadingFlag1 = false;
        ValidateEmailViewModel validateHandler = this.validateHandler;
        ObservableField<java.lang.String> validateHandlerEmailFieldValueObservable = null;
        boolean validateHandlerContinueEnabledFlag = false;

        // 0xaf covers the full-refresh bit, the handler bit and the four observable bits, leaving
        // out 0x10 and 0x40. Example: continueEnabled changes, flags are 0x2, so only the 0xa2
        // branch and the nextButton update run.
        if ((dirtyFlags & 0xafL) != 0) {


            if ((dirtyFlags & 0xa1L) != 0) {

                        if (validateHandler != null) {
                            validateHandlerLoadingFlag = validateHandler.loading;
                        }
                        // Re-registering slot 0 moves the listener to the current handler's
                        // loading flag; with a null handler null is passed, clearing it, and the
                        // flag reads as false.
                        updateRegistration(0, validateHandlerLoadingFlag);


                if (validateHandlerLoadingFlag != null) {
                    // read validateHandler.loading.get()
                    validateHandlerLoadingFlag1 = validateHandlerLoadingFlag.get();
                }


                // read !validateHandler.loading.get()
                validateHandlerLoadingFlagNot = !validateHandlerLoadingFlag1;
            }
            if ((dirtyFlags & 0xa2L) != 0) {

                        if (validateHandler != null) {
                            validateHandlerEnabledFlag = validateHandler.continueEnabled;
                        }
                        updateRegistration(1, validateHandlerEnabledFlag);


                if (validateHandlerEnabledFlag != null) {
                    // read validateHandler.continueEnabled.get()
                    validateHandlerContinueEnabledFlag = validateHandlerEnabledFlag.get();
                }


                validateHandlerContinueEnabledFlagNot = !validateHandlerContinueEnabledFlag;
            }
            // emailField is fetched once for both inner branches; 0xac is the union of 0xa4 and
            // 0xa8.
            if ((dirtyFlags & 0xacL) != 0) {



                        if (validateHandler != null) {
                            validateHandlerEmailField = validateHandler.emailField;
                        }
                if ((dirtyFlags & 0xa4L) != 0) {


                            if (validateHandlerEmailField != null) {
                                validateHandlerEmailFieldErrorObservable = validateHandlerEmailField.errorObservable;
                            }
                            // Slot 2 holds the error observable, so its changes arrive as bit 0x4
                            // and end in setError.
                            updateRegistration(2, validateHandlerEmailFieldErrorObservable);


                    if (validateHandlerEmailFieldErrorObservable != null) {
                        // read validateHandler.emailField.errorObservable.get()
                        validateHandlerEmailFieldErrorObservableGet = validateHandlerEmailFieldErrorObservable.get();
                    }
                }
                if ((dirtyFlags & 0xa8L) != 0) {


                            if (validateHandlerEmailField != null) {
                                validateHandlerEmailFieldValueObservable = validateHandlerEmailField.valueObservable;
                            }
                            // Slot 3 holds the value observable, the same one the inverse listener
                            // writes.
                            updateRegistration(3, validateHandlerEmailFieldValueObservable);


                    if (validateHandlerEmailFieldValueObservable != null) {
                        // read validateHandler.emailField.valueObservable.get()
                        validateHandlerEmailFieldValueObservableGet = validateHandlerEmailFieldValueObservable.get();
                    }
                }
            }
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            // A null handler, field, observable or value passes null text.
            TextViewBindingAdapter.setText(this.mInputText, validateHandlerEmailFieldValueObservableGet);
        }
        // Done only on a full refresh, because the text watcher, the title and subtitle strings
        // from resources and both click listeners never change afterward.
        if ((dirtyFlags & 0x80L) != 0) {

            // No before, on or after callbacks are given; only the inverse listener is passed, and
            // the library calls it whenever the text changes.
            TextViewBindingAdapter.setTextWatcher(this.mInputText, null, null, null, mInputTextandroidTextAttrChanged);
            OldBaseTextBindingMethods.setSubtitleText(this.nextSubTitleText, this.nextSubTitleText.getResources().getString(com.homeautomation.signature.R.string.ui8_m_email_lcase));
            OldBaseTextBindingMethods.setTitleText(this.nextTitleText, this.nextTitleText.getResources().getString(com.homeautomation.signature.R.string.ui8_m_email));
            this.nextButton.setOnClickListener(this.mClickListener);
            this.secondaryButton.setOnClickListener(this.mClickListener1);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            this.nextButton.setEnabled(validateHandlerContinueEnabledFlagNot);
            ViewBindingAdapters.setVisible(this.nextProgressBar, validateHandlerContinueEnabledFlag);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // While loading is true the secondary button gets false for enabled and its progress
            // bar gets true; when loading is false both reverse.
            this.secondaryButton.setEnabled(validateHandlerLoadingFlagNot);
            ViewBindingAdapters.setVisible(this.secondaryProgressBar, validateHandlerLoadingFlag1);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            // A null error observable or a null value passes null to setError.
            ViewBindingAdapters.setError(this.emailInputLayout, validateHandlerEmailFieldErrorObservableGet);
        }
    }

    @Override
    public final void onItemClicked(int sourceId , android.view.View callbackArg_0) {
        // Id 1 comes from secondaryButton and id 2 from nextButton; a null action makes the click
        // a no-op.
        switch (sourceId) {
            case 1: {
                // secondViewModel != null
                boolean secondViewModelJavaLangObjectNull = false;
                // secondViewModel
                rx.functions.Action0 secondViewModel = this.secondViewModel;

                secondViewModelJavaLangObjectNull = (secondViewModel) != (null);
                if (secondViewModelJavaLangObjectNull) {

                    secondViewModel.call();
                }
                break;
            }
            case 2: {
                // firstViewModel != null
                boolean firstViewModelJavaLangObjectNull = false;
                // firstViewModel
                rx.functions.Action0 firstViewModel = this.firstViewModel;

                firstViewModelJavaLangObjectNull = (firstViewModel) != (null);
                if (firstViewModelJavaLangObjectNull) {

                    firstViewModel.call();
                }
                break;
            }
        }
    }

}
