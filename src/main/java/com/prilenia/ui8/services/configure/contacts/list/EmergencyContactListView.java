/*
 * Display operations that EmergencyContactListPresenter calls on the list fragment. They cover
 * button and loading flags, list refreshes, opening the details screen for a new or existing
 * contact, the removal prompt and the activation outcome.
 */
package com.prilenia.ui8.services.configure.contacts.list;

import com.prilenia.messaging.BaseView;
import com.prilenia.ui8.services.configure.contacts.EmergencyContactData;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;

public interface EmergencyContactListView
    extends BaseView
{
    void setAddEnabled(boolean enabled);
    void setRemoveEnabled(boolean enabled);
    void setLoadingVisible(boolean showFinishButton);
    void openContactDetails(String transmitterCode, EmergencyContactData item, ArrayList<String> allOtherCells, int editedContactIndex, ArrayList<EmergencyContactData> allOtherContacts);
    void openNewContactDetails(String transmitterCode, ArrayList<String> allOtherCells);

    void onServiceActivated(long serviceId, boolean isSuccessful);
    void confirmRemove(final Action0 save);
    void showContacts(final List<EmergencyContactData> contacts);
    /**
     * Used after a local-only deletion, where add enablement is derived from the number of rows
     * shown.
     */
    void showNewContacts(final List<EmergencyContactData> contacts);
}
