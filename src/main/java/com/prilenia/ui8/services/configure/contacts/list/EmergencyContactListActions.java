/*
 * Actions that the list screen's bindings and fragment call on the presenter: adding, editing and
 * activating, plus the per-row callbacks inherited from EmergencyContactItem.Callback.
 */
package com.prilenia.ui8.services.configure.contacts.list;

import com.prilenia.messaging.Presenter;
import com.prilenia.ui8.services.configure.contacts.EmergencyContactData;

public interface EmergencyContactListActions 
    extends Presenter, EmergencyContactItem.Callback
{
    void onAddContact();
    void onContactAdded(EmergencyContactData data);
    void onContactEdited(EmergencyContactData data, int editedContactIndex);

    void activateService();
}
