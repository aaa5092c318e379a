/*
 * Hosts the emergency-contact details form for entering a first contact during set-up, with
 * ConfigurePrimaryContactPresenterImpl as its presenter. The presenter shows the details fragment
 * on the first resume. When the fragment saves a contact through saveContact, the presenter stores
 * it and calls returnResult, which opens EmergencyContactsListActivity with its finish button
 * shown. When that list activity returns under request code 1003, this activity reports RESULT_OK
 * and closes. The service location and service id travel as intent extras from createIntent to the
 * list screen.
 */
package com.prilenia.ui8.services.configure.contacts.initial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.homeautomation.signature.R;
import com.prilenia.support.AppStateStore;
import com.prilenia.ui8.base.BaseActivity;
import com.prilenia.ui8.services.configure.contacts.EmergencyContactData;
import com.prilenia.ui8.services.configure.contacts.details.SaveListenerRegistry;
import com.prilenia.ui8.services.configure.contacts.details.fragment.EmergencyContactDetailsFragment;
import com.prilenia.ui8.services.configure.contacts.list.EmergencyContactsListActivity;
import com.prilenia.ui8.services.configure.location.ServiceLocationData;

import java.util.ArrayList;

public class ConfigurePrimaryContactActivity
        extends BaseActivity<ConfigurePrimaryContactPresenter>
        implements ConfigurePrimaryContactView
{

    /**
     * The contact extra is optional; when it is absent, createPresenter passes null and the
     * presenter falls back to an empty contact.
     */
    public static Intent createIntent(Context context, ServiceLocationData serviceLocation, final EmergencyContactData contact, long serviceId)
    {
        Intent intent = new Intent(context, ConfigurePrimaryContactActivity.class);
        intent.putExtra("MonitoredLocation", serviceLocation);
        intent.putExtra("RESULT_EXTRA_SERVICE_ID", serviceId);

        if (contact != null)
            intent.putExtra("Contact", contact);

        return intent;
    }

    @Override
    protected ConfigurePrimaryContactPresenter createPresenter()
    {
        ConfigurePrimaryContactPresenterImpl configurePrimaryContactPresenter = new ConfigurePrimaryContactPresenterImpl(
                this, getIntent().getParcelableExtra("Contact"));
        return configurePrimaryContactPresenter;
    }

    @Override
    public void showDetailsFragment(EmergencyContactData initialContact, ArrayList<String> siblingsPhones)
    {
        replaceFragment(EmergencyContactDetailsFragment.newInstance(initialContact, true, siblingsPhones),
                "CONTACT_DETAILS_FRAGMENT_TAG");
    }

    @Override
    public void returnResult(EmergencyContactData pendingSave, int contactsCount)
    {
        // Without a MonitoredLocation extra nothing is launched, and the flow stays on this
        // screen.
        ServiceLocationData location = getIntent().getParcelableExtra("MonitoredLocation");
        if (location != null)
        {
            startActivityForResult(EmergencyContactsListActivity.createIntent(this, location, true, getServiceId()),
                    1003);
        }
    }

    @Override
    public SaveListenerRegistry getSaveListenerRegistry()
    {
        return getPresenter().getSaveListenerRegistry();
    }

    @Override
    public void saveContact(final EmergencyContactData contactData)
    {
        getPresenter().saveContact(contactData);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setTitle(R.string.ui7_emergency_contacts);
        setContentView(R.layout.single_frame_activity_ui8);

        // Runs on every onCreate, recreation included, and empties the emergency contacts held in
        // AppStateStore before saveContact adds new ones.
        AppStateStore.clearEmergencyContacts();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // The list screen's result code is not checked: any return from request 1003 finishes this
        // activity with RESULT_OK.
        if (requestCode == 1003)
        {
            setResult(RESULT_OK);
            finish();
        }
    }

    private long getServiceId()
    {
        // Yields -1 when the intent carries no extras at all, and also when extras exist but lack
        // the service id.
        return getIntent().getExtras() != null
                ? getIntent().getLongExtra("RESULT_EXTRA_SERVICE_ID", -1L)
                : -1L;
    }

}
