/*
 * Shows the fragment from activity_philips_hue and exposes it through getPhilipsHueFragment.
 * onCreate first runs PluginsActivity.onCreate, then injects dependencies such as repository2.
 * After that it sets this class's own layout and calls initViews, so the fragment lookup runs
 * against that layout.
 */
package com.prilenia.devices.activities;

import android.os.Bundle;

import com.homeautomation.signature.R;
import com.prilenia.devices.fragments.PhilipsHueFragment;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.lordemex.domain.repositories.base.DeviceRepository;

public class PhilipsHueActivity extends PluginsActivity {

    /**
     * Package-private so PhilipsHueActivityMembersInjector, in the same package, can assign it.
     */
    DeviceRepository repository2;
    private PhilipsHueFragment philipsHueFragment;

    /**
     * Null before initViews has run, or when the current layout has no fragment with that id.
     */
    public PhilipsHueFragment getPhilipsHueFragment() {
        return philipsHueFragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        philipsHueFragment = (PhilipsHueFragment) getSupportFragmentManager().findFragmentById(R.id.philipsHueFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentHolder.getAppComponent().inject(this);
        setContentView(R.layout.activity_philips_hue);
        initViews();
    }
}
