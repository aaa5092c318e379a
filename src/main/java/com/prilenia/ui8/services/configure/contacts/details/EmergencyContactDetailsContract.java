/*
 * Save operations shared by view and presenter, so the view forwards user saves unchanged.
 */
package com.prilenia.ui8.services.configure.contacts.details;

import com.prilenia.ui8.services.configure.contacts.EmergencyContactData;

public interface EmergencyContactDetailsContract {

    void saveContact(EmergencyContactData contact);
    SaveListenerRegistry getSaveListenerRegistry();

}
