/*
 * Hosts the alerts screen inside the shared drawer layout: onCreate inflates the layout and then
 * runs initViews, which looks up the alerts fragment, while the menu fragment and a fixed menu
 * index are reported to the base drawer activity.
 */
package com.prilenia.alerts.activities;

import android.os.Bundle;

import com.homeautomation.signature.R;
import com.prilenia.alerts.fragments.AlertsFragment;
import com.prilenia.drawer.BaseDrawerActivity;
import com.prilenia.menu.fragments.MenuFragment;
import com.prilenia.restrictions.RestrictionsHelper;

/**
 * Alerts activity
 */
public class AlertsActivity extends BaseDrawerActivity {

    @Override
    public MenuFragment getMenuFragment() {
        return (MenuFragment) getSupportFragmentManager().findFragmentById(R.id.menuFragment);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the base back handling so this slide animation replaces the default
        // transition of the closing activity.
        overridePendingTransition(R.anim.anim_from_right, R.anim.anim_to_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_alert);
        initViews();
    }

    @Override
    public int getSelectedMenuIndex() {
        return 10;
    }

    @Override
    protected void checkFreeApplicationRestrictionSettings() {
        // When use is allowed, any blocking account overlay is hidden; otherwise the restriction
        // view is shown.
        if (RestrictionsHelper.isAllowed(this)) {
            tryHideBlockingAccountRestriction();
        } else {
            displayApplicationRestriction(false);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        AlertsFragment alertsFragment = (AlertsFragment) getSupportFragmentManager().findFragmentById(R.id.alertFragment);
    }

}
