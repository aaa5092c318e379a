/*
 * Lists each way the contact form can fail validation. Each value pairs the form field that should
 * display the error with the string resource holding its message. A field can have more than one
 * error, such as empty versus non-letter names.
 */
package com.prilenia.ui8.services.configure.contacts.details.fragment;

import com.homeautomation.signature.R;

public enum  ContactValidationError {
    INVALID_FIRST_NAME_EMPTY(ContactField.FIRST_NAME, R.string.ui7_first_name_cms_emergency_contact_info_first_name_lenght),
    INVALID_FIRST_NAME(ContactField.FIRST_NAME, R.string.ui7_firstName_cms_emergency_contact_only_letters_accepted),
    INVALID_LAST_NAME_EMPTY(ContactField.LAST_NAME, R.string.ui7_last_name_cms_emergency_contact_info_lenght),
    INVALID_LAST_NAME(ContactField.LAST_NAME, R.string.ui7_lastName_cms_emergency_contact_only_letters_accepted),
    INVALID_PHONE(ContactField.PHONE, R.string.ui7_invalid_cms_PhoneNumber),
    INVALID_PASSCODE(ContactField.PASSCODE, R.string.ui7_invalid_verbal_passcode_protect),
    DUPLICATE_PASSCODE(ContactField.PASSCODE, R.string.ui7_cms_duplicate_verbal_passcodes_protect);

    /**
     * Picks which input layout and field model show this error in the fragment.
     */
    final ContactField field;
    /**
     * String resource id that the fragment resolves with getString and shows on the field.
     */
    final int messageResId;

    ContactValidationError(ContactField field, int messageResId){
        this.field = field;
        this.messageResId =  messageResId;
    }
}
