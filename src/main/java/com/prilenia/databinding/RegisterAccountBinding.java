/*
 * Binds an account summary screen to a SummaryState, whose twelve observable fields supply texts,
 * an image resource and visibility flags, and to a SummaryActions that receives two button clicks.
 * Each observable has its own dirtyFlags bit from 0x1 to 0x800, with 0x1000 for the actions
 * object, 0x2000 for the state object and 0x4000 for invalidate all. Setters and change callbacks
 * only set bits and request a rebind. executeBindings takes and clears the bits, re-reads and
 * re-registers only the changed observables, then applies each value to its views under the same
 * mask.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;
import com.prilenia.callbacks2.ClickBinding;
import com.prilenia.ui8.register.account.summary.SummaryActions;
import com.prilenia.ui8.register.account.summary.SummaryState;

public class RegisterAccountBinding extends AccountSummaryBinding implements ClickBinding.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 17 to 22 hold the views found by these ids, the separator and five guidelines,
        // which executeBindings never updates.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.separatorView, 17);
        sViewsWithIds.put(R.id.leftGuideline, 18);
        sViewsWithIds.put(R.id.rightGuideline, 19);
        sViewsWithIds.put(R.id.textGuideline, 20);
        sViewsWithIds.put(R.id.bottomButtonStart, 21);
        sViewsWithIds.put(R.id.bottomButtonEnd, 22);
    }
    // views
    private final android.widget.ScrollView scrollView;
    private final android.widget.ImageView avatarView;
    private final android.widget.TextView captionView;
    private final android.widget.ImageView iconView;

    public RegisterAccountBinding(DataBindingComponent bindingComponent, View root) {
        // 23 slots: 0 to 16 are tagged views and 17 to 22 are the id-mapped views above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private RegisterAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of watched observables, local fields 0 to 11; fields such as phoneText
        // that are used below belong to the superclass that receives these views.
        super(bindingComponent, root, 12
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.Button) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            );





        // Tags that mapBindings used to locate the bound views are cleared once the views are
        // held.
        this.phoneText.setTag(null);
        this.statusText.setTag(null);
        this.nextTitleText.setTag(null);
        this.addressText.setTag(null);
        this.progressBar.setTag(null);
        this.macAddressText.setTag(null);
        // These four views are not passed to the superclass, so this class keeps them in its own
        // private fields.
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.avatarView = (android.widget.ImageView) bindings[1];
        this.avatarView.setTag(null);
        this.captionView = (android.widget.TextView) bindings[11];
        this.captionView.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[6];
        this.iconView.setTag(null);
        this.lastNameText.setTag(null);
        this.emailText.setTag(null);
        this.secondButton.setTag(null);
        this.serialNumberText.setTag(null);
        this.nextHintText.setTag(null);
        this.previousText.setTag(null);
        this.firstOptionButton.setTag(null);
        // setRootTag stores this binding on the root view, which is how DataBindingUtil.getBinding
        // later finds it.
        setRootTag(root);
        // listeners
        mFirstClickListener = new ClickBinding(this, 1);
        mSecondClickListener = new ClickBinding(this, 2);
        invalidateAll();
    }

    /**
     * Created once in the constructor and attached to firstOptionButton only on invalidate-all
     * passes; mSecondClickListener goes to secondButton the same way.
     */
    private final View.OnClickListener mFirstClickListener;

    private final View.OnClickListener mSecondClickListener;
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including a field change that has not been applied yet.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any narrower pending bits, but 0x4000 is in every
            // mask, so nothing is skipped.
            dirtyFlags = 0x4000L;
        }
        // requestRebind schedules executeBindings rather than running it now, so several changes
        // in a row are applied in one pass.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Id 10 sets the actions object and id 3 the state object; any other id returns false,
            // and a value of the wrong type throws ClassCastException at the cast.
            if (10 == variableId) {
                setAccountViewModel((com.prilenia.ui8.register.account.summary.SummaryActions) variable);
        }
        else if (3 == variableId) {
                setAccountSummaryViewModel((com.prilenia.ui8.register.account.summary.SummaryState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccountViewModel(SummaryActions AccountViewModel) {
        this.accountViewModel = AccountViewModel;
        synchronized(this) {
            // 0x1000 is outside every mask in executeBindings, since the actions object is read
            // only when a button is clicked, so the rebind this asks for changes no view.
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setAccountSummaryViewModel(SummaryState AccountSummaryViewModel) {
        this.accountSummaryViewModel = AccountSummaryViewModel;
        synchronized(this) {
            // 0x2000 is part of every value mask (0x6001 to 0x6800), so the next pass re-reads all
            // twelve observables from the new state and moves each registration to it.
            dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, so cases 0 to
        // 11 must stay in step with those calls; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIsInProgress((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeFirstName((ObservableField) object, fieldId);
            case 2 :
                return onChangeEmail((ObservableField) object, fieldId);
            case 3 :
                return onChangeIsShowProgress((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeMacAddress((ObservableField) object, fieldId);
            case 5 :
                return onChangeAddress((ObservableField) object, fieldId);
            case 6 :
                return onChangeImage((ObservableInt) object, fieldId);
            case 7 :
                return onChangeIsShowNext((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeLastName((ObservableField) object, fieldId);
            case 9 :
                return onChangePhone((ObservableField) object, fieldId);
            case 10 :
                return onChangeIsShowPrevious((ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeSerialNumber((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAddress(ObservableField<CharSequence> address, int fieldId) {
        // Field id 0 is the whole-value change these observables report and sets only this field's
        // bit; returning true tells the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSerialNumber(ObservableField<String> serialNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFirstName(ObservableField<String> firstName, int fieldId) {
        // firstNameField; its bit 0x2 leads only to reloading the avatar image.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsShowProgress(ObservableBoolean isShowProgress, int fieldId) {
        // showConnectionStatus; its bit 0x8 leads only to the statusText visibility.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsInProgress(ObservableBoolean isInProgress, int fieldId) {
        // isConnected; its bit 0x1 leads to the progressBar and captionView visibility.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsShowPrevious(ObservableBoolean isShowPrevious, int fieldId) {
        // showSecondOption; its bit 0x400 leads to the secondButton and previousText visibility.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsShowNext(ObservableBoolean isShowNext, int fieldId) {
        // showFirstOption; its bit 0x80 updates three views at once.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLastName(ObservableField<String> lastName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmail(ObservableField<String> email, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePhone(ObservableField<String> phone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeImage(ObservableInt image, int fieldId) {
        // An ObservableInt also reports field id 0, so deviceImage follows the same rule as the
        // other fields.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMacAddress(ObservableField<String> macAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock lets changes that arrive during the view
            // updates set fresh bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each local below starts at null, false or 0, and these defaults are what reach the views
        // when the state object or one of its fields is null.
        ObservableBoolean accountSummaryViewModelIsInProgress = null;
        boolean accountSummaryViewModelIsInProgressGet = false;
        ObservableField<String> accountSummaryViewModelFirstName = null;
        java.lang.String accountSummaryViewModelFirstNameGet = null;
        ObservableField<String> accountSummaryViewModelEmail = null;
        java.lang.String accountSummaryViewModelEmailGet = null;
        ObservableBoolean accountSummaryViewModelIsShowProgress = null;
        boolean accountSummaryViewModelIsShowProgressGet = false;
        ObservableField<String> accountSummaryViewModelMacAddress = null;
        java.lang.String accountSummaryViewModelMacAddressGet = null;
        ObservableField<CharSequence> accountSummaryViewModelAddress = null;
        java.lang.CharSequence accountSummaryViewModelAddressGet = null;
        ObservableInt accountSummaryViewModelImage = null;
        int accountSummaryViewModelImageGet = 0;
        ObservableBoolean accountSummaryViewModelIsShowNext = null;
        boolean accountSummaryViewModelIsShowNextGet = false;
        ObservableField<String> accountSummaryViewModelLastName = null;
        java.lang.String accountSummaryViewModelLastNameGet = null;
        ObservableField<String> accountSummaryViewModelPhone = null;
        java.lang.String accountSummaryViewModelPhoneGet = null;
        ObservableBoolean accountSummaryViewModelIsShowPrevious = null;
        boolean accountSummaryViewModelIsShowPreviousGet = false;
        ObservableField<String> accountSummaryViewModelSerialNumber = null;
        java.lang.String accountSummaryViewModelSerialNumberGet = null;
        // Read once so that every block in this pass uses the same state object.
        SummaryState accountSummaryViewModel = this.accountSummaryViewModel;

        // 0x6fff is every bit except 0x1000, so a change to the actions object alone skips all
        // reads.
        if ((dirtyFlags & 0x6fffL) != 0) {


                // Each block tests its own bit plus 0x6000, the state-replaced and invalidate-all
                // bits. Example: phoneField.set leaves 0x200, only 0x6200 matches, so only the
                // phone is re-read and phoneText reset. The other locals keep defaults that are
                // never applied, because each view update below tests the same mask as its read.
                if ((dirtyFlags & 0x6001L) != 0) {
                        if (accountSummaryViewModel != null) {
                            // read accountSummaryViewModel.isConnected
                            accountSummaryViewModelIsInProgress = accountSummaryViewModel.isConnected;
                        }
                        // updateRegistration with a null observable drops the watch on this slot's
                        // previous observable, so a replaced or missing state stops reporting into
                        // this binding.
                        updateRegistration(0, accountSummaryViewModelIsInProgress);


                        // read accountSummaryViewModel.isConnected.get()
                        accountSummaryViewModelIsInProgressGet = accountSummaryViewModelIsInProgress != null ? accountSummaryViewModelIsInProgress.get() : false;
                }
                // The string read here is passed to ImageBindingAdapter.loadImage for avatarView,
                // not to a text view.
                if ((dirtyFlags & 0x6002L) != 0) {

                        if (accountSummaryViewModel != null) {
                            // read accountSummaryViewModel.firstNameField
                            accountSummaryViewModelFirstName = accountSummaryViewModel.firstNameField;
                        }
                        updateRegistration(1, accountSummaryViewModelFirstName);


                        // read accountSummaryViewModel.firstNameField.get()
                        accountSummaryViewModelFirstNameGet = accountSummaryViewModelFirstName != null ? accountSummaryViewModelFirstName.get() : null;
                }
                // A missing email field gives null, which a TextView shows as empty text.
                if ((dirtyFlags & 0x6004L) != 0) {

                        if (accountSummaryViewModel != null) {
                            // read accountSummaryViewModel.emailField
                            accountSummaryViewModelEmail = accountSummaryViewModel.emailField;
                        }
                        updateRegistration(2, accountSummaryViewModelEmail);


                        // read accountSummaryViewModel.emailField.get()
                        accountSummaryViewModelEmailGet = accountSummaryViewModelEmail != null ? accountSummaryViewModelEmail.get() : null;
                }
                // showConnectionStatus drives only the statusText visibility.
                if ((dirtyFlags & 0x6008L) != 0) {

                        if (accountSummaryViewModel != null) {
                            // read accountSummaryViewModel.showConnectionStatus
                            accountSummaryViewModelIsShowProgress = accountSummaryViewModel.showConnectionStatus;
                        }
                        updateRegistration(3, accountSummaryViewModelIsShowProgress);


                        // read accountSummaryViewModel.showConnectionStatus.get()
                        accountSummaryViewModelIsShowProgressGet = accountSummaryViewModelIsShowProgress != null ? accountSummaryViewModelIsShowProgress.get() : false;
                }
                if ((dirtyFlags & 0x6010L) != 0) {

                        if (accountSummaryViewModel != null) {
                            // read accountSummaryViewModel.macAddressText
                            accountSummaryViewModelMacAddress = accountSummaryViewModel.macAddressText;
                        }
                        updateRegistration(4, accountSummaryViewModelMacAddress);


                        // read accountSummaryViewModel.macAddressText.get()
                        accountSummaryViewModelMacAddressGet = accountSummaryViewModelMacAddress != null ? accountSummaryViewModelMacAddress.get() : null;
                }
                // mailingText is a CharSequence field, so its value goes to addressText as is.
                if ((dirtyFlags & 0x6020L) != 0) {

                        if (accountSummaryViewModel != null) {
                            // read accountSummaryViewModel.mailingText
                            accountSummaryViewModelAddress = accountSummaryViewModel.mailingText;
                        }
                        updateRegistration(5, accountSummaryViewModelAddress);


                        // read accountSummaryViewModel.mailingText.get()
                        accountSummaryViewModelAddressGet = accountSummaryViewModelAddress != null ? accountSummaryViewModelAddress.get() : null;
                }
                // A missing deviceImage leaves 0 here, and 0 is what setImageResource then
                // receives for iconView.
                if ((dirtyFlags & 0x6040L) != 0) {

                        if (accountSummaryViewModel != null) {
                            // read accountSummaryViewModel.deviceImage
                            accountSummaryViewModelImage = accountSummaryViewModel.deviceImage;
                        }
                        updateRegistration(6, accountSummaryViewModelImage);


                        // read accountSummaryViewModel.deviceImage.get()
                        accountSummaryViewModelImageGet = accountSummaryViewModelImage != null ? accountSummaryViewModelImage.get() : 0;
                }
                // showFirstOption drives three views together: nextTitleText, nextHintText and
                // firstOptionButton.
                if ((dirtyFlags & 0x6080L) != 0) {

                        if (accountSummaryViewModel != null) {
                            // read accountSummaryViewModel.showFirstOption
                            accountSummaryViewModelIsShowNext = accountSummaryViewModel.showFirstOption;
                        }
                        updateRegistration(7, accountSummaryViewModelIsShowNext);


                        // read accountSummaryViewModel.showFirstOption.get()
                        accountSummaryViewModelIsShowNextGet = accountSummaryViewModelIsShowNext != null ? accountSummaryViewModelIsShowNext.get() : false;
                }
                if ((dirtyFlags & 0x6100L) != 0) {

                        if (accountSummaryViewModel != null) {
                            // read accountSummaryViewModel.lastNameField
                            accountSummaryViewModelLastName = accountSummaryViewModel.lastNameField;
                        }
                        updateRegistration(8, accountSummaryViewModelLastName);


                        // read accountSummaryViewModel.lastNameField.get()
                        accountSummaryViewModelLastNameGet = accountSummaryViewModelLastName != null ? accountSummaryViewModelLastName.get() : null;
                }
                if ((dirtyFlags & 0x6200L) != 0) {

                        if (accountSummaryViewModel != null) {
                            // read accountSummaryViewModel.phoneField
                            accountSummaryViewModelPhone = accountSummaryViewModel.phoneField;
                        }
                        updateRegistration(9, accountSummaryViewModelPhone);


                        // read accountSummaryViewModel.phoneField.get()
                        accountSummaryViewModelPhoneGet = accountSummaryViewModelPhone != null ? accountSummaryViewModelPhone.get() : null;
                }
                // showSecondOption drives secondButton and previousText together.
                if ((dirtyFlags & 0x6400L) != 0) {

                        if (accountSummaryViewModel != null) {
                            // read accountSummaryViewModel.showSecondOption
                            accountSummaryViewModelIsShowPrevious = accountSummaryViewModel.showSecondOption;
                        }
                        updateRegistration(10, accountSummaryViewModelIsShowPrevious);


                        // read accountSummaryViewModel.showSecondOption.get()
                        accountSummaryViewModelIsShowPreviousGet = accountSummaryViewModelIsShowPrevious != null ? accountSummaryViewModelIsShowPrevious.get() : false;
                }
                if ((dirtyFlags & 0x6800L) != 0) {

                        if (accountSummaryViewModel != null) {
                            // read accountSummaryViewModel.serialNumberText
                            accountSummaryViewModelSerialNumber = accountSummaryViewModel.serialNumberText;
                        }
                        updateRegistration(11, accountSummaryViewModelSerialNumber);


                        // read accountSummaryViewModel.serialNumberText.get()
                        accountSummaryViewModelSerialNumberGet = accountSummaryViewModelSerialNumber != null ? accountSummaryViewModelSerialNumber.get() : null;
                }
        }
        // TextViewBindingAdapter.setText leaves the view untouched when the new text matches the
        // current one.
        if ((dirtyFlags & 0x6200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, accountSummaryViewModelPhoneGet);
        }
        if ((dirtyFlags & 0x6008L) != 0) {

            // The boolean is passed to ViewBindingAdapters.setVisible; it is false when the state
            // or its flag is null.
            com.prilenia.support.binding.ViewBindingAdapters.setVisible(this.statusText, accountSummaryViewModelIsShowProgressGet);
        }
        if ((dirtyFlags & 0x6080L) != 0) {

            // A single flag gives these three views the same visibility.
            com.prilenia.support.binding.ViewBindingAdapters.setVisible(this.nextTitleText, accountSummaryViewModelIsShowNextGet);
            com.prilenia.support.binding.ViewBindingAdapters.setVisible(this.nextHintText, accountSummaryViewModelIsShowNextGet);
            com.prilenia.support.binding.ViewBindingAdapters.setVisible(this.firstOptionButton, accountSummaryViewModelIsShowNextGet);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, accountSummaryViewModelAddressGet);
        }
        // Work that never depends on the state runs only on invalidate-all passes: the progress
        // drawable and both click listeners.
        if ((dirtyFlags & 0x4000L) != 0) {

            com.prilenia.support.binding.ViewBindingAdapters.setProgressDrawable(this.progressBar, R.drawable.custom_progress_account_ui8);
            this.secondButton.setOnClickListener(mSecondClickListener);
            this.firstOptionButton.setOnClickListener(mFirstClickListener);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            // progressBar is touched under two masks: its drawable under 0x4000 and its visibility
            // here under 0x6001.
            com.prilenia.support.binding.ViewBindingAdapters.setVisible(this.progressBar, accountSummaryViewModelIsInProgressGet);
            com.prilenia.support.binding.ViewBindingAdapters.setVisible(this.captionView, accountSummaryViewModelIsInProgressGet);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.macAddressText, accountSummaryViewModelMacAddressGet);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

            final android.widget.ImageView view = this.avatarView;
            // profile_default is looked up through AppCompatResources with avatarView's context
            // each time this block runs, and is passed along with the firstNameField string.
            com.prilenia.common.binding.ImageBindingAdapter.loadImage(view, accountSummaryViewModelFirstNameGet, androidx.appcompat.content.res.AppCompatResources.getDrawable(view.getContext(), R.drawable.profile_default));
        }
        if ((dirtyFlags & 0x6040L) != 0) {

            // An ObservableInt value, 0 when absent, is passed as the resource for iconView.
            com.prilenia.support.binding.ViewBindingAdapters.setImageResource(this.iconView, accountSummaryViewModelImageGet);
        }
        if ((dirtyFlags & 0x6100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastNameText, accountSummaryViewModelLastNameGet);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailText, accountSummaryViewModelEmailGet);
        }
        if ((dirtyFlags & 0x6400L) != 0) {

            // Both views share showSecondOption, so secondButton and previousText always get the
            // same visibility.
            com.prilenia.support.binding.ViewBindingAdapters.setVisible(this.secondButton, accountSummaryViewModelIsShowPreviousGet);
            com.prilenia.support.binding.ViewBindingAdapters.setVisible(this.previousText, accountSummaryViewModelIsShowPreviousGet);
        }
        if ((dirtyFlags & 0x6800L) != 0) {

            // The serial number reaches setText as null when the state or the field is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serialNumberText, accountSummaryViewModelSerialNumberGet);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void onItemClicked(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to ClickBinding in the constructor; any other id does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // accountViewModel
                com.prilenia.ui8.register.account.summary.SummaryActions accountViewModel = this.accountViewModel;
                // accountViewModel != null
                boolean accountViewModelJavaLangObjectNull = false;



                // The field was read once into a local, so the test and the call use one
                // reference; with no actions object the click does nothing.
                accountViewModelJavaLangObjectNull = (accountViewModel) != (null);
                if (accountViewModelJavaLangObjectNull) {


                    // Reached from secondButton, whose listener has id 2.
                    accountViewModel.onDoneClicked();
                }
                // The break keeps the done branch from falling through into the close branch.
                break;
            }
            case 1: {
                // localize variables for thread safety
                // accountViewModel
                com.prilenia.ui8.register.account.summary.SummaryActions accountViewModel = this.accountViewModel;
                // accountViewModel != null
                boolean accountViewModelJavaLangObjectNull = false;



                accountViewModelJavaLangObjectNull = (accountViewModel) != (null);
                if (accountViewModelJavaLangObjectNull) {


                    // Reached from firstOptionButton, whose listener has id 1.
                    accountViewModel.onCloseClicked();
                }
                break;
            }
        }
    }
    // dirtyFlag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): accountSummaryViewModel.isConnected
        flag 1 (0x2L): accountSummaryViewModel.firstNameField
        flag 2 (0x4L): accountSummaryViewModel.emailField
        flag 3 (0x8L): accountSummaryViewModel.showConnectionStatus
        flag 4 (0x10L): accountSummaryViewModel.macAddressText
        flag 5 (0x20L): accountSummaryViewModel.mailingText
        flag 6 (0x40L): accountSummaryViewModel.deviceImage
        flag 7 (0x80L): accountSummaryViewModel.showFirstOption
        flag 8 (0x100L): accountSummaryViewModel.lastNameField
        flag 9 (0x200L): accountSummaryViewModel.phoneField
        flag 10 (0x400L): accountSummaryViewModel.showSecondOption
        flag 11 (0x800L): accountSummaryViewModel.serialNumberText
        flag 12 (0x1000L): accountViewModel
        flag 13 (0x2000L): accountSummaryViewModel
        flag 14 (0x4000L): invalidate all
    flag mapping end*/
}
