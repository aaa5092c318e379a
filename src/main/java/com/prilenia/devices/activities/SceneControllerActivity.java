/*
 * Shows the fragment from activity_scene_controller. onCreate relies on PluginsActivity.onCreate
 * for injection, then sets this layout, and initViews stores the sceneControllerFragment fragment
 * in pluginsFragment.
 */
package com.prilenia.devices.activities;

import android.os.Bundle;

import com.homeautomation.signature.R;
import com.prilenia.devices.fragments.SceneControllerFragment;

public class SceneControllerActivity extends PluginsActivity {

    @Override
    protected void initViews() {
        super.initViews();
        pluginsFragment = (SceneControllerFragment) getSupportFragmentManager()
                .findFragmentById(R.id.sceneControllerFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_controller);
        initViews();
    }
}
