/*
 * Keeps the device picker's static instance and result behaviour, but after the parent's setup it
 * swaps in the step-two layout and fragment and runs initViews again against them.
 */
package com.prilenia.scenes.activities;

import android.os.Bundle;

import com.homeautomation.signature.R;
import com.prilenia.scenes.fragments.SelectDeviceForActionFragment;

public class SelectDeviceForActionActivity extends SelectDeviceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step_two_select_device);
        selectDeviceFragment = (SelectDeviceForActionFragment) getSupportFragmentManager().findFragmentById(R.id.stepTwoSelectDeviceFragment);
        initViews();
    }
}
