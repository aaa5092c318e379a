/*
 * Hosts the devices screen inside the drawer base activity. onCreate inflates the layout, installs
 * the toolbar as the action bar with the system title hidden in favour of a custom title view, and
 * then calls initViews to look up the fragments. Search queries that arrive through onNewIntent
 * are passed to the devices fragment.
 */
package com.prilenia.devices.list;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.homeautomation.signature.R;
import com.prilenia.drawer.BaseDrawerActivity;
import com.prilenia.menu.fragments.MenuFragment;

public class DevicesActivity extends BaseDrawerActivity {
    public Toolbar toolbar;

    private DevicesFragment devicesFragment;

    @Override
    public MenuFragment getMenuFragment() {
        return (MenuFragment) getSupportFragmentManager().findFragmentById(R.id.menuFragment);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // devicesFragment is set only here, so onNewIntent depends on initViews having run, which
        // onCreate does as its last step.
        devicesFragment = (DevicesFragment) getSupportFragmentManager().findFragmentById(R.id.devicesFragment);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devices);

        toolbar = (Toolbar) findViewById(R.id.devices_toolbar);
        setSupportActionBar((Toolbar) findViewById(R.id.devices_toolbar));
        final TextView tv = (TextView) this.toolbar.findViewById(R.id.toolbar_title);
        // The built-in title is hidden so that only the custom toolbar TextView shows the screen
        // name.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tv.setText(R.string.ui7_devices);
        // Runs after setContentView, because findFragmentById can only resolve fragments that
        // belong to the inflated layout.
        initViews();
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Intents without extras are ignored. Otherwise the SearchManager.QUERY string is
        // forwarded, and Bundle.getString gives null when that key is absent.
        if (intent.getExtras() != null) {
            devicesFragment.setSearchText(intent.getExtras().getString(SearchManager.QUERY));
        }
    }

    @Override
    public int getSelectedMenuIndex() {
        // Constant menu index given to the drawer base class for this screen.
        return 1;
    }
}
