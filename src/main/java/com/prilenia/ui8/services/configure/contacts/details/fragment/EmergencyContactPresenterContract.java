/*
 * Presenter operations the contact fragment calls: submit handling, save-state updates, passcode
 * help and per-field edits.
 */
package com.prilenia.ui8.services.configure.contacts.details.fragment;

import com.prilenia.messaging.Presenter;
import com.prilenia.ui8.register.ManualSetupListener;
import com.prilenia.ui8.services.configure.contacts.details.SaveStateListener;

public interface EmergencyContactPresenterContract extends Presenter, ManualSetupListener, SaveStateListener {
    void onPasscodeHelp();
    void onFieldChanged(ContactField field, String value);
}
