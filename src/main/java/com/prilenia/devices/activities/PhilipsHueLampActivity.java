/*
 * Shows the fragment from activity_philips_hue_lamp through the inherited pluginsFragment field.
 * onCreate injects dependencies such as repository3 before it sets this layout and calls
 * initViews.
 */
package com.prilenia.devices.activities;

import android.os.Bundle;

import com.homeautomation.signature.R;
import com.prilenia.devices.fragments.PhilipsHueLampFragment;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.lordemex.domain.repositories.base.DeviceRepository;

public class PhilipsHueLampActivity extends PluginsActivity {

    /**
     * Package-private so PhilipsHueLampActivityMembersInjector can assign it.
     */
    DeviceRepository repository3;

    @Override
    protected void initViews() {
        super.initViews();
        // The cast throws ClassCastException if the fragment under this id has another type. A
        // missing fragment just yields null.
        pluginsFragment = (PhilipsHueLampFragment) getSupportFragmentManager()
                .findFragmentById(R.id.philipsHueLampFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentHolder.getAppComponent().inject(this);
        setContentView(R.layout.activity_philips_hue_lamp);
        initViews();
    }
}
