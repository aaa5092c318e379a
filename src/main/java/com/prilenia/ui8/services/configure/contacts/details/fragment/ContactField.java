package com.prilenia.ui8.services.configure.contacts.details.fragment;

/**
 * The editable fields of an emergency contact.
 */
public enum ContactField {
    FIRST_NAME,
    LAST_NAME,
    PHONE,
    PASSCODE
}
