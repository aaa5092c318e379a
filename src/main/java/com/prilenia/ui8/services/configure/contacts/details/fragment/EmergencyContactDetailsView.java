/*
 * Calls the presenter makes to the contact form: show or save a contact, show passcode help,
 * toggle the description and editing. SelectionListener lets it receive validation errors.
 */
package com.prilenia.ui8.services.configure.contacts.details.fragment;

import com.prilenia.messaging.BaseView;
import com.prilenia.ui8.base.SelectionListener;
import com.prilenia.ui8.services.configure.contacts.EmergencyContactData;

public interface EmergencyContactDetailsView extends BaseView, SelectionListener<ContactValidationError> {
    void saveContact(EmergencyContactData form);
    void showPasscodeHelp();
    void showContact(EmergencyContactData contact);
    void setDescriptionVisible(boolean visible);
    /**
     * true means a save is in progress; the fragment then disables input and shows loading.
     */
    void setEditMode(boolean edit);
}
