/*
 * Hosts ActionsFragment in a single-frame layout and forwards DeviceDataSourceListener calls to
 * it. onCreate sets the layout before initViews creates the fragment. The fragment is kept only as
 * a listener reference. Calls that arrive while that reference is null are dropped, and onDestroy
 * clears it.
 */
package com.prilenia.scenes.activities;

import android.os.Bundle;

import com.homeautomation.signature.R;
import com.prilenia.messaging.Presenter;
import com.prilenia.scene.callbacks.DeviceDataSourceListener;
import com.prilenia.scenes.fragments.ActionsFragment;
import com.prilenia.ui8.base.BaseActivity;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

public class ActionsActivity extends BaseActivity implements DeviceDataSourceListener {
    private DeviceDataSourceListener fragmentListener;

    private void initViews() {
        setTitle(R.string.ui7_scenes_step_two_device_actions);
        ActionsFragment fragment = ActionsFragment.newInstance();
        // Keeping the fragment as the listener interface lets onDeviceSelected and
        // refreshDataSource reach it without a cast.
        fragmentListener = fragment;
        replaceFragment(fragment, "ACTIONS_FRAGMENT_TAG");
    }

    @Override public void onDeviceSelected(DeviceWithStaticData devicePayload) {
        if (fragmentListener != null) {
            fragmentListener.onDeviceSelected(devicePayload);
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_frame_activity_ui8);
        initViews();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        fragmentListener = null;
    }

    @Override public void refreshDataSource() {
        if (fragmentListener != null) {
            fragmentListener.refreshDataSource();
        }
    }

    /**
     * This activity uses no presenter.
     */
    @Override
    protected Presenter createPresenter() {
        return null;
    }
}
