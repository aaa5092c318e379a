/*
 * Hosts the welcome screen in one content frame, with the welcome title and no home button.
 * newIntent carries the preselected service id as an extra, and onCreate hands that id to a new
 * WelcomeEnergyBundleFragment, using -1 when the extra is absent.
 */
package com.prilenia.ui8.welcome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.homeautomation.signature.R;
import com.prilenia.ui8.base.BaseActivity;

public class WelcomeEnergyBundleActivity extends BaseActivity {

    private static final String PRESELECTED_SERVICE_ID = "preselectedServiceId";
    /**
     * The id may be null, and then no value is stored under the key.
     */
    public static Intent newIntent(Context packageContext, Long serviceId) {
        Intent intent = new Intent(packageContext, WelcomeEnergyBundleActivity.class);
        intent.putExtra(PRESELECTED_SERVICE_ID, serviceId);
        return intent;
    }

    @Override
    protected WelcomePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_energy_bundle);
        setTitle(R.string.ui7_general_welcome);
        setHomeEnabled(false);
        // This step is skipped on recreation, so the fragment the system restores, with its state,
        // is kept instead of being replaced by a fresh one.
        if (savedInstanceState == null) {
            WelcomeEnergyBundleFragment welcomeFragment = WelcomeEnergyBundleFragment.newInstance(getIntent().getLongExtra(PRESELECTED_SERVICE_ID, -1L));
            replaceFragmentAt(welcomeFragment, null, R.id.contentFrame);
        }
    }
}
