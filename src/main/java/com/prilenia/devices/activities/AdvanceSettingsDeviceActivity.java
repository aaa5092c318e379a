/*
 * Hosts the fragment declared in activity_advanced_settings_device for one device. Callers build
 * the launch intent with createIntent, and after the layout is inflated, initViews stores that
 * fragment in the inherited pluginsFragment field.
 */
package com.prilenia.devices.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.homeautomation.signature.R;
import com.prilenia.devices.fragments.AdvanceSettingsDeviceFragment;

public class AdvanceSettingsDeviceActivity extends PluginsActivity {
    /**
     * The device id and name travel as string extras under "DeviceIdParam" and "DeviceNameParam",
     * the same keys SwfBlindsActivity reads from its own intent.
     */
    public static Intent createIntent(Context context, String idParam, String deviceNameParam) {
        Intent intent = new Intent(context, AdvanceSettingsDeviceActivity.class);
        intent.putExtra("DeviceIdParam", idParam);
        intent.putExtra("DeviceNameParam", deviceNameParam);
        return intent;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // This must come after setContentView, because findFragmentById only finds fragments of
        // the inflated layout. It overwrites whatever super.initViews stored.
        pluginsFragment = (AdvanceSettingsDeviceFragment) getSupportFragmentManager()
                .findFragmentById(R.id.advancedSettingsDeviceFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advanced_settings_device);

        initViews();
    }
}
