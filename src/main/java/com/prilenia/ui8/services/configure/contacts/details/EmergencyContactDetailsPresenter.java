/*
 * Presenter for the details screen: saves contacts, registers save listeners, stores on exit.
 */
package com.prilenia.ui8.services.configure.contacts.details;

import com.prilenia.messaging.Presenter;

public interface EmergencyContactDetailsPresenter extends Presenter, EmergencyContactDetailsContract, SaveListenerRegistry {

    void saveOnExit();

}
