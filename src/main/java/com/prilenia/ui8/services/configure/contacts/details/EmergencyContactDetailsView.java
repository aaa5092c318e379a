/*
 * Screen operations the presenter calls: show the details fragment with the starting contact and
 * the existing passcodes, and return a saved contact with its list index as the result.
 */
package com.prilenia.ui8.services.configure.contacts.details;

import com.prilenia.messaging.BaseView;
import com.prilenia.ui8.services.configure.contacts.EmergencyContactData;

import java.util.ArrayList;

public interface EmergencyContactDetailsView extends BaseView, EmergencyContactDetailsContract {

    void returnResult(EmergencyContactData data, int editedContactIndex);
    void showDetailsFragment(EmergencyContactData contact, ArrayList<String> existingPassCodes);

}
