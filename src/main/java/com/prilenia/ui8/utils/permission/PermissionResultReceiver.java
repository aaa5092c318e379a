/*
 * Decodes permission flow result broadcasts and forwards them to a PermissionResultListener by
 * request code. The BroadcastReceiver is built once in the constructor, and PermissionFlowManager
 * registers and unregisters it through getReceiver.
 */
package com.prilenia.ui8.utils.permission;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PermissionResultReceiver {

    private final PermissionResultListener listener;
    private final BroadcastReceiver receiver;

    public PermissionResultReceiver(PermissionResultListener listener) {
        this.listener = listener;
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing request code reads as 0, which matches no case and is ignored.
                int requestCode = intent.getIntExtra(PermissionFlowManager.REQUEST_CODE_KEY, 0);
                switch (requestCode) {
                    // Location settings and battery results both go to onActivityResult, so the
                    // listener gets only the result code and cannot tell which screen answered.
                    case PermissionFlowManager.RC_SET_LOCATION_ON:
                        handleLocationSettingsResult(intent);
                        break;
                    case PermissionFlowManager.RC_REQUEST_LOCATION_PERMISSIONS:
                        handleLocationPermissionResult(intent);
                        break;
                    case PermissionFlowManager.RC_REQUEST_BATTERY_OPTIMIZATION_EXEMPTION:
                        handleBatteryResult(intent);
                        break;
                    case PermissionFlowManager.RC_REQUEST_STORAGE_PERMISSIONS:
                        handleStoragePermissionResult(intent);
                        break;
                    case PermissionFlowManager.RC_REQUEST_CAMERA_PERMISSIONS:
                        handleCameraPermissionResult(intent);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private void handleBatteryResult(Intent intent) {
        // A missing result code reads as 0, which is Activity.RESULT_CANCELED, so onActivityResult
        // treats it as a denial.
        int resultCode = intent.getIntExtra(PermissionFlowManager.RESULT_CODE_KEY, 0);
        listener.onActivityResult(resultCode);
    }

    private void handleLocationPermissionResult(Intent intent) {
        // Both arrays are read as written by buildPermissionResultIntent; getStringArrayExtra and
        // getIntArrayExtra give null for an absent extra.
        String[] permissions = intent.getStringArrayExtra(PermissionFlowManager.PERMISSIONS_KEY);
        int[] grantResults = intent.getIntArrayExtra(PermissionFlowManager.GRANT_RESULTS_KEY);
        listener.onLocationPermissionResult(permissions, grantResults);
    }

    private void handleStoragePermissionResult(Intent intent) {
        String[] permissions = intent.getStringArrayExtra(PermissionFlowManager.PERMISSIONS_KEY);
        int[] grantResults = intent.getIntArrayExtra(PermissionFlowManager.GRANT_RESULTS_KEY);
        listener.onStoragePermissionResult(permissions, grantResults);
    }

    private void handleCameraPermissionResult(Intent intent) {
        String[] permissions = intent.getStringArrayExtra(PermissionFlowManager.PERMISSIONS_KEY);
        int[] grantResults = intent.getIntArrayExtra(PermissionFlowManager.GRANT_RESULTS_KEY);
        listener.onCameraPermissionResult(permissions, grantResults);
    }

    private void handleLocationSettingsResult(Intent intent) {
        int resultCode = intent.getIntExtra(PermissionFlowManager.RESULT_CODE_KEY, 0);
        listener.onActivityResult(resultCode);
    }

    /**
     * The same instance is returned each time, which unregisterReceiver needs in order to match
     * the registration.
     */
    public BroadcastReceiver getReceiver() {
        return receiver;
    }
}
