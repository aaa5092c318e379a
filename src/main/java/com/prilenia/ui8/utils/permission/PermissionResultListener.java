package com.prilenia.ui8.utils.permission;

/**
 * Implemented by PermissionFlowManager and called by PermissionResultReceiver, which picks the
 * method from the request code in a broadcast. Location-settings and battery-exemption results
 * both arrive through onActivityResult, so the result code alone does not tell them apart. An
 * absent result code reads as 0, which is Activity.RESULT_CANCELED.
 */
public interface PermissionResultListener {

    /**
     * Runs when user grant/denial the location permission request.
     *
     * @param permissions  The requested permissions.
     * @param grantResults The grant results for the corresponding permissions
     *                     which is either {@link android.content.pm.PackageManager#PERMISSION_GRANTED} or {@link android.content.pm.PackageManager#PERMISSION_DENIED}.
     */
    void onLocationPermissionResult(String[] permissions, int[] grantResults);

    /**
     * Runs when user grant/denial the storage permission request.
     *
     * @param permissions  The requested permissions.
     * @param grantResults The grant results for the corresponding permissions
     *                     which is either {@link android.content.pm.PackageManager#PERMISSION_GRANTED} or {@link android.content.pm.PackageManager#PERMISSION_DENIED}.
     */
    void onStoragePermissionResult(String[] permissions, int[] grantResults);

    /**
     * Runs when user grant/denial the camera permission request.
     *
     * @param permissions  The requested permissions.
     * @param grantResults The grant results for the corresponding permissions
     *                     which is either {@link android.content.pm.PackageManager#PERMISSION_GRANTED} or {@link android.content.pm.PackageManager#PERMISSION_DENIED}.
     */
    void onCameraPermissionResult(String[] permissions, int[] grantResults);

    /**
     * Runs when user has made a choice on a settings request.
     *
     * @param resultCode On success, the resulting code is RESULT_OK,
     *                   otherwise it could have any other value defined in {@link android.app.Activity}
     */
    void onActivityResult(int resultCode);
}
