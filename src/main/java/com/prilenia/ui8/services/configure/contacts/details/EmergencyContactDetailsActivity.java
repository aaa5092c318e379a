/*
 * Screen that adds or edits one emergency contact. Callers build its Intent with the static
 * factories, and createPresenter reads the same extras back into a parent presenter that decides
 * when the details fragment is shown. User saves go from the view to the presenter. A finished
 * save comes back through returnResult, which hands the contact and its index to the caller as the
 * activity result and closes the screen.
 */
package com.prilenia.ui8.services.configure.contacts.details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.homeautomation.signature.R;
import com.prilenia.ui8.base.BaseActivity;
import com.prilenia.ui8.services.configure.contacts.EmergencyContactData;
import com.prilenia.ui8.services.configure.contacts.details.fragment.EmergencyContactDetailsFragment;

import java.util.ArrayList;

public class EmergencyContactDetailsActivity extends BaseActivity<EmergencyContactDetailsPresenter> implements EmergencyContactDetailsView {

    /**
     * Leaves out the contacts list and the index, so a presenter built from this Intent receives a
     * null list and index 0.
     */
    public static Intent createIntent(Context context, String transmitterCode, EmergencyContactData contact, ArrayList<String> existingPassCodes) {
        Intent intent = new Intent(context, EmergencyContactDetailsActivity.class);
        intent.putExtra("TRANSMITTER_CODE_TAG", transmitterCode);

        // With a null contact no extra is added, createPresenter reads null, and the presenter
        // then treats the screen as adding a new contact instead of editing one.
        if (contact != null) {
            intent.putExtra("Contact", contact);
        }

        if (existingPassCodes != null) {
            intent.putStringArrayListExtra("EXISTING_PASS_CODES_TAG", existingPassCodes);
        }

        return intent;
    }

    public static Intent createIntentWithContacts(Context context, String transmitterCode, EmergencyContactData contact,
                                                  ArrayList<String> existingPassCodes, int editedContactIndex,
                                                  ArrayList<EmergencyContactData> contacts) {
        Intent intent = new Intent(context, EmergencyContactDetailsActivity.class);
        intent.putExtra("TRANSMITTER_CODE_TAG", transmitterCode);

        if (contact != null) {
            intent.putExtra("Contact", contact);
        }

        if (existingPassCodes != null) {
            intent.putStringArrayListExtra("EXISTING_PASS_CODES_TAG", existingPassCodes);
        }

        // The list and index let the presenter rebuild the full list with the edited entry
        // replaced; for example, index 2 replaces the third entry.
        intent.putParcelableArrayListExtra("contacts", contacts);
        intent.putExtra("editedContactIndex", editedContactIndex);

        return intent;
    }

    @Override
    public void saveContact(EmergencyContactData contact) {
        getPresenter().saveContact(contact);
    }

    @Override
    protected EmergencyContactDetailsPresenter createPresenter() {
        Intent intent = getIntent();
        String transmitterCode = intent.getStringExtra("TRANSMITTER_CODE_TAG");
        EmergencyContactData originalContact = intent.getParcelableExtra("Contact");
        ArrayList<String> existingCodesList = intent.getStringArrayListExtra("EXISTING_PASS_CODES_TAG");
        // Falls back to 0 when the Intent came from createIntent, which sets no index.
        int editedContactIndex = intent.getIntExtra("editedContactIndex", 0);
        ArrayList<EmergencyContactData> contacts = intent.getParcelableArrayListExtra("contacts");

        return new EmergencyContactDetailsParentPresenter(this, transmitterCode,
                originalContact, existingCodesList, editedContactIndex, contacts);
    }

    @Override
    public void onBackPressed() {
        // Lets the presenter write the current contact to the local store, which it does only when
        // that store already holds contacts, before the activity is popped.
        getPresenter().saveOnExit();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_frame_activity_ui8);
    }

    @Override
    public void returnResult(EmergencyContactData contact, int editedContactIndex) {
        Intent intent = new Intent();
        // The caller reads the contact and index under these keys to place the saved entry; finish
        // follows so the result is delivered at once.
        intent.putExtra("CONTACT_RESULT", contact);
        intent.putExtra("editedContactIndex", editedContactIndex);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public SaveListenerRegistry getSaveListenerRegistry() {
        return getPresenter().getSaveListenerRegistry();
    }

    @Override
    public void showDetailsFragment(EmergencyContactData contact, ArrayList<String> existingPassCodes) {
        replaceFragment(EmergencyContactDetailsFragment.newInstance(contact, false, existingPassCodes), "CONTACT_DETAILS_FRAGMENT_TAG");
    }
}
