/*
 * Hosts the manual serial/MAC entry screen and hands a detected controller back to its caller.
 * When the fragment reports a pair, the pair is packed into a result extra and the activity
 * closes.
 */
package com.prilenia.ui8.addcontroller.manual;

import android.app.Activity;
import android.content.Intent;

import com.homeautomation.signature.R;
import com.prilenia.ui8.SingleFragmentActivity;
import com.prilenia.utils.addcontroller.DetectedControllerData;

public class SNMacActivity extends SingleFragmentActivity implements DeviceDetectedListener {

    @Override
    public void onDeviceDetected(String sn, String mac) {
        Intent intent = new Intent();
        // The description is left empty here, while the QR path fills it from ControllerModels.
        intent.putExtra("detectedControllerData", new DetectedControllerData(sn, mac, ""));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manually_connection_ui8;
    }
}
