/*
 * Hosts the geofence settings fragment in the drawer layout and acts as a relay in two directions.
 * Activity results and permission results are rebroadcast as intents built by
 * PermissionFlowManager. Check option callbacks from PresetModeCheckOptionLayout are delegated to
 * the fragment. The fragment reference is captured in initViews after the content view is set.
 * Every delegating method falls back to unchecked and disabled when the fragment is absent.
 */
package com.prilenia.geofencing.activities;

import android.content.Intent;
import android.os.Bundle;

import com.homeautomation.signature.R;
import com.prilenia.drawer.BaseDrawerActivity;
import com.prilenia.geofencing.fragments.GeofenceSettingsFragment;
import com.prilenia.menu.fragments.MenuFragment;
import com.prilenia.presetmodes.views.PresetModeCheckOptionLayout;
import com.prilenia.ui8.utils.permission.PermissionFlowManager;

public class GeofenceSettingsActivity extends BaseDrawerActivity implements PresetModeCheckOptionLayout.CheckOptionListener {
    private GeofenceSettingsFragment geofenceSettingsFragment;

    @Override
    public int getSelectedMenuIndex(){
        // Fixed index handed to the drawer base class as this screen's menu selection.
        return 13;
    }

    @Override
    public MenuFragment getMenuFragment() {
        return (MenuFragment) getSupportFragmentManager().findFragmentById(R.id.menuFragment);
    }

    @Override
    protected void initViews(){
        super.initViews();
        // Finds the fragment only once the layout is inflated. If it is missing, the field stays
        // null, which the delegating methods below tolerate.
        this.geofenceSettingsFragment = (GeofenceSettingsFragment) getSupportFragmentManager().findFragmentById(R.id.geofenceSettingsFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initViews, which looks the fragment up by id in this layout.
        setContentView(R.layout.activity_geofence_settings);
        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is rebroadcast rather than handled here, so a listener for
        // PermissionFlowManager intents receives the request and result codes.
        sendBroadcast(PermissionFlowManager.buildResultIntent(requestCode, resultCode));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission outcomes follow the same broadcast route as activity results.
        sendBroadcast(PermissionFlowManager.buildPermissionResultIntent(requestCode, permissions, grantResults));
    }

    @Override
    public void onCheckChanged(int checkOptionLayoutId, boolean isChecked) {
        if(this.geofenceSettingsFragment != null){
            this.geofenceSettingsFragment.onCheckChanged(checkOptionLayoutId, isChecked);
        }
    }

    @Override
    public boolean isCheckedFor(int checkOptionLayoutId) {
        // Stays false when the fragment is missing.
        boolean checked = false;
        if(this.geofenceSettingsFragment != null){
            checked = this.geofenceSettingsFragment.isCheckedFor(checkOptionLayoutId);
        }
        return checked;
    }

    @Override
    public boolean isEnabledFor(int checkOptionLayoutId) {
        // Stays false when the fragment is missing, so the option reads as disabled.
        boolean enabled = false;
        if(this.geofenceSettingsFragment != null){
            enabled = this.geofenceSettingsFragment.isEnabledFor(checkOptionLayoutId);
        }
        return enabled;
    }

    public GeofenceSettingsFragment getGeofenceSettingsFragment() {
        return geofenceSettingsFragment;
    }
}
