package com.prilenia.scenes.activities;

import android.content.Intent;
import android.os.Bundle;

import com.homeautomation.signature.R;
import com.prilenia.activities.BaseToolbarActivity;
import com.prilenia.scenes.fragments.SelectDeviceFragment;

public class SelectDeviceActivity extends BaseToolbarActivity {

    /**
     * Static handle to the open picker; EventsFragment uses it to return OK and close this screen
     * after saving a trigger. Cleared on back, on destroy and by that caller.
     */
    public static SelectDeviceActivity instance;

    protected SelectDeviceFragment selectDeviceFragment;

    public void returnResult() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    public SelectDeviceFragment getSelectDeviceFragment() {
        return selectDeviceFragment;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        instance = null;
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step_one_select_device);
        selectDeviceFragment = (SelectDeviceFragment) getSupportFragmentManager().findFragmentById(R.id.stepOneSelectDeviceFragment);
        // Set before initViews so the handle exists as soon as the screen is built.
        instance = this;
        initViews();
    }
}
