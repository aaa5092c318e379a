/*
 * Collects the emergency contact's form fields one by one through chainable setters and turns them
 * into an EmergencyContactData snapshot on demand. The presenter fills it from an existing contact
 * or restored state with populateFrom, updates it on every edit, and calls build whenever it needs
 * the current form.
 */
package com.prilenia.ui8.services.configure.contacts.details.fragment;

import com.prilenia.ui8.services.configure.contacts.EmergencyContactData;

public class ContactFormBuilder {

    private String relationship;

    private String firstName;
    private String lastName;
    private String passcode;
    private String phone;

    /**
     * Each text field is trimmed, and a null text field becomes an empty string, so validation
     * never sees null; for example " Ann " becomes "Ann". The relationship is passed through
     * unchanged and may be null.
     */
    public EmergencyContactData build() {
        return new EmergencyContactData(
                firstName == null ? "" : firstName.trim(),
                lastName == null ? "" : lastName.trim(),
                phone == null ? "" : phone.trim(),
                passcode == null ? "" :passcode.trim(),
                relationship);
    }

    /**
     * Stores the values through the same setters the edit path uses, without trimming; trimming
     * happens only in build.
     */
    public void populateFrom(EmergencyContactData form) {
        setFirstName(form.firstName);
        setLastName(form.lastName);
        setPhone(form.phone);
        setPasscode(form.passcode);
        setRelationship(form.contactNum);
    }

    public ContactFormBuilder setRelationship(String relationship) {
        this.relationship = relationship;
        return this;
    }

    public ContactFormBuilder setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public ContactFormBuilder setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }


    public ContactFormBuilder setPasscode(String passcode) {
        this.passcode = passcode;
        return this;
    }

    public ContactFormBuilder setPhone(String phone) {
        this.phone  = phone;
        return this;
    }
}
