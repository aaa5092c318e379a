/*
 * Base screen for device fragments. onCreate injects dependencies, inflates activity_plugins and
 * calls initViews, which subclasses override to put their own fragment into pluginsFragment.
 * Because initViews is virtual, a subclass override already runs inside this onCreate, before the
 * subclass sets its own layout.
 */
package com.prilenia.devices.activities;

import android.os.Bundle;

import com.homeautomation.signature.R;
import com.prilenia.activities.BaseToolbarActivity;
import com.prilenia.devices.plugins.PluginsFragment;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.lordemex.domain.repositories.base.DeviceRepository;

public class PluginsActivity extends BaseToolbarActivity {

    /**
     * Package-private so PluginsActivityMembersInjector can assign it.
     */
    DeviceRepository repository;
    protected PluginsFragment pluginsFragment;

    public PluginsFragment getPluginsFragment() {
        return pluginsFragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        pluginsFragment = (PluginsFragment) getSupportFragmentManager().findFragmentById(R.id.philipsHueFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentHolder.getAppComponent().inject(this);
        setContentView(R.layout.activity_plugins);
        initViews();
    }
}
