/*
 * Shows the fragment from activity_swf_blinds_advance_settings. onCreate sets the layout after the
 * inherited onCreate, and initViews stores the fragment in pluginsFragment.
 */
package com.prilenia.devices.activities;

import android.os.Bundle;

import com.homeautomation.signature.R;
import com.prilenia.devices.fragments.SwfBlindsAdvanceSettingsFragment;

public class SwfBlindsAdvanceSettingsActivity extends PluginsActivity {

    @Override
    protected void initViews() {
        super.initViews();

        // The lookup only succeeds once this layout is set. A missing fragment leaves
        // pluginsFragment null.
        pluginsFragment = (SwfBlindsAdvanceSettingsFragment) getSupportFragmentManager()
                .findFragmentById(R.id.swfBlindsAdvanceSettingsFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swf_blinds_advance_settings);
        initViews();
    }

}
