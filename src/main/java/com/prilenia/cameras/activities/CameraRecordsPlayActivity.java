/*
 * Plays one camera recording with the screen kept on. After its layout is inflated, it reads the
 * selected record from the launching intent and hands it to the play fragment in that layout. It
 * accepts two record forms: a serialized CameraEvent with a DeviceWithStaticData when the marker
 * extra is present, or a parcelable Alert with a plain camera id string otherwise.
 */
package com.prilenia.cameras.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.homeautomation.signature.R;
import com.prilenia.activities.BaseToolbarActivity;
import com.prilenia.cameras.fragments.CameraRecordsPlayFragment;
import com.prilenia.cameras.models.Alert;
import com.prilenia.cameras.models.CameraEvent;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

public class CameraRecordsPlayActivity extends BaseToolbarActivity {

    @Override
    protected void initViews() {
        super.initViews();
        Bundle extras = getIntent().getExtras();

        // Without extras or without a selected record, nothing is handed to the play fragment.
        if (extras != null && extras.get("selected_record") != null) {
            // The marker key is only tested for presence; its value is never read.
            if (extras.containsKey("netatmo_camera")) {
                CameraEvent record = (CameraEvent) extras.getSerializable("selected_record");

                DeviceWithStaticData deviceWithStaticData = (DeviceWithStaticData) extras.getSerializable("DEVICE_WITH_STATIC_DATA");
                CameraRecordsPlayFragment fragment = (CameraRecordsPlayFragment) getSupportFragmentManager().findFragmentById(R.id.cameraRecordsPlayFragment);
                fragment.setRecord(record);
                fragment.setDeviceWithStaticData(deviceWithStaticData);
            } else {
                Alert record = extras.getParcelable("selected_record");
                String deviceId = extras.getString("selected_camera");

                CameraRecordsPlayFragment fragment = (CameraRecordsPlayFragment) getSupportFragmentManager().findFragmentById(R.id.cameraRecordsPlayFragment);
                fragment.setRecord(record);
                fragment.setCameraM_sPK_Device(deviceId);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The layout must be set before initViews, because the play fragment is looked up by id
        // inside it.
        setContentView(R.layout.activity_camera_records_play);

        initViews();
    }
}
