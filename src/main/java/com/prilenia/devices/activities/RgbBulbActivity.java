/*
 * Shows the fragment from activity_rgb_bulb. The inherited onCreate handles injection, this
 * onCreate replaces the layout, and initViews stores the fragment with id rgbBulFragment in
 * pluginsFragment.
 */
package com.prilenia.devices.activities;

import android.os.Bundle;

import com.homeautomation.signature.R;
import com.prilenia.devices.fragments.RgbBulbFragment;

public class RgbBulbActivity extends PluginsActivity {

    @Override
    protected void initViews() {
        super.initViews();
        pluginsFragment = (RgbBulbFragment) getSupportFragmentManager()
                .findFragmentById(R.id.rgbBulFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rgb_bulb);
        initViews();
    }
}
