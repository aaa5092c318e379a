/*
 * Holds the form state for one emergency contact and decides what happens when the user submits.
 * Field edits update a ContactFormBuilder, and resume pushes the built form and description flag
 * to the view. Submit builds a trimmed snapshot and runs every check in a fixed order, then either
 * hands the error list to the view or asks it to save. Saving progress from the parent toggles the
 * view's edit mode. The builder contents and the known passcodes can be saved into and restored
 * from a Parcelable state.
 */
package com.prilenia.ui8.services.configure.contacts.details.fragment;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.prilenia.messaging.BasePresenter;
import com.prilenia.messaging.StateHolder;
import com.prilenia.ui8.services.configure.contacts.EmergencyContactData;
import com.prilenia.util.Validators;

import java.util.ArrayList;
import java.util.List;

public class EmergencyContactDetailsPresenter extends BasePresenter<EmergencyContactDetailsView> implements EmergencyContactPresenterContract, StateHolder<EmergencyContactDetailsPresenter.SavedState> {

    private final ContactFormBuilder formBuilder;
    /**
     * May be null when the fragment received no list. setState refills it in place because the
     * reference is final.
     */
    private final ArrayList<String> existingPasscodes;

    private final boolean showDescription;

    EmergencyContactDetailsPresenter(EmergencyContactDetailsView view, EmergencyContactData contact, ArrayList<String> existingPasscodes, boolean showDescription) {
        super(view);
        this.existingPasscodes = existingPasscodes;
        this.showDescription = showDescription;
        this.formBuilder = new ContactFormBuilder();
        if (contact != null) {
            formBuilder.populateFrom(contact);
        }
    }

    /**
     * Every failing check is added in the order written, so one field can produce two errors. The
     * view shows only the first, which makes this order the display priority.
     */
    private List<ContactValidationError> validate(EmergencyContactData form) {
        List<ContactValidationError> errors = new ArrayList<>();

        if (TextUtils.isEmpty(form.firstName)) {
            errors.add(ContactValidationError.INVALID_FIRST_NAME_EMPTY);
        }

        if (!Validators.isLettersName(form.firstName)) {
            errors.add(ContactValidationError.INVALID_FIRST_NAME);
        }

        if (TextUtils.isEmpty(form.lastName)) {
            errors.add(ContactValidationError.INVALID_LAST_NAME_EMPTY);
        }

        if (!Validators.isLettersName(form.lastName)) {
            errors.add(ContactValidationError.INVALID_LAST_NAME);
        }
        if (!Validators.isPhoneNumber(form.phone)) {
            errors.add(ContactValidationError.INVALID_PHONE);
        }
        if(!Validators.isLowerAlphanumeric(form.passcode)) {
            errors.add(ContactValidationError.INVALID_PASSCODE);
        }

        // Compares the new passcode against the passcodes of the other contacts passed in at
        // creation.
        if(Validators.containsString(form.passcode,existingPasscodes)){
            errors.add(ContactValidationError.DUPLICATE_PASSCODE);
        }

        return errors;
    }

    @Override
    public void onManualSetupRequested() {
        // Validation runs on the built, trimmed snapshot, not on the raw edited strings.
        EmergencyContactData model = formBuilder.build();
        List<ContactValidationError> error = validate(model);
        if (error.size() > 0) {
            view.onSelectionChanged(error);
        } else {
            view.saveContact(model);
        }
    }

    @Override
    public void resume() {
        super.resume();
        view.setDescriptionVisible(showDescription);
        // Sends the builder's current contents to the view, which refills the fields after a
        // resume.
        view.showContact(formBuilder.build());
    }

    @Override
    public void onPasscodeHelp() {
        view.showPasscodeHelp();
    }

    @Override
    public void onSavingChanged(boolean isSaving) {
        view.setEditMode(isSaving);
    }

    @Override
    public SavedState getState() {
        // Snapshot of the current form plus the known passcodes, used to rebuild the presenter's
        // state later.
        return new SavedState(formBuilder.build(),existingPasscodes);
    }

    @Override
    public void setState(SavedState state) {
        // A null state leaves the current form untouched.
        if (state == null) {
            return;
        }
        formBuilder.populateFrom(state.contact);
        // If no list was given at construction, the restored passcodes are not kept.
        if(existingPasscodes!=null){
            existingPasscodes.clear();
            if(state.passcodes  != null){
                existingPasscodes.addAll(state.passcodes);
            }
        }
        // Pushes the restored form to the view only while it is attached; otherwise resume shows
        // it later.
        if (isAttached()) {
            view.showContact(formBuilder.build());
        }
    }

    @Override
    public void onFieldChanged(ContactField field, String value) {
        switch (field) {
            case FIRST_NAME: {
                formBuilder.setFirstName(value);
                break;
            }

            case LAST_NAME: {
                formBuilder.setLastName(value);
                break;
            }

            case PHONE: {
                formBuilder.setPhone(value);
                break;
            }

            case PASSCODE: {
                formBuilder.setPasscode(value);
                break;
            }
        }
    }

    /**
     * writeToParcel and the Parcel constructor must handle the contact first and the passcode list
     * second, or restore reads the wrong values.
     */
    static class SavedState implements Parcelable {

        private final EmergencyContactData contact;
        private final ArrayList<String> passcodes;

        public SavedState(EmergencyContactData contact, ArrayList<String> existingPass) {
            this.contact = contact;
            this.passcodes = existingPass;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.contact, flags);
            dest.writeStringList(this.passcodes);
        }

        protected SavedState(Parcel in) {
            this.contact = in.readParcelable(EmergencyContactData.class.getClassLoader());
            this.passcodes = in.createStringArrayList();
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
