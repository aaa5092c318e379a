/*
 * Hosts EmergencyContactListFragment in a single frame and passes on the finish-button flag,
 * service location and service id it receives as intent extras. The activity has no presenter of
 * its own; the fragment's presenter does the work.
 */
package com.prilenia.ui8.services.configure.contacts.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.homeautomation.signature.R;
import com.prilenia.messaging.Presenter;
import com.prilenia.ui8.base.BaseActivity;
import com.prilenia.ui8.services.configure.location.ServiceLocationData;

public class EmergencyContactsListActivity 
    extends BaseActivity
{
    public static Intent createIntent(Context context, ServiceLocationData serviceLocation,
        boolean showFinishButton, long serviceId)
    {
        Intent intent = new Intent(context, EmergencyContactsListActivity.class);
        intent.putExtra("MonitoredLocation", serviceLocation);
        // Stored under a different key from the fragment's own argument key; onCreate reads this
        // key and hands the value to newInstance.
        intent.putExtra("SHOW_FINISH_BUTTON_INTENT_EXTRA", showFinishButton);
        intent.putExtra("RESULT_EXTRA_SERVICE_ID", serviceId);
        return intent;
    }

    @Override
    protected Presenter createPresenter()
    {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_frame_activity_ui8);

        Intent intent = getIntent();
        boolean showFinishButton = intent.getBooleanExtra("SHOW_FINISH_BUTTON_INTENT_EXTRA", false);
        ServiceLocationData serviceLocation = intent.getParcelableExtra("MonitoredLocation");
        replaceFragment(EmergencyContactListFragment.newInstance(showFinishButton, serviceLocation, getServiceId()), "CONTACT_LIST_FRAGMENT_TAG");
    }

    @Override
    public void showProgressBar(boolean visible)
    {
        // Shows the bar with the loading_protect string, whichever caller asks.
        showProgressBar(visible, R.string.loading_protect);
    }

    private long getServiceId()
    {
        // Yields -1 when the intent has no extras or lacks the id.
        return getIntent().getExtras() != null
                ? getIntent().getLongExtra("RESULT_EXTRA_SERVICE_ID", -1L)
                : -1L;
    }
}
