/*
 * Drives runtime permission flows for camera and location access, chaining location settings,
 * location permissions and battery optimization exemption. Each flow starts with
 * startPermissionFlow or requestLocationAccess, which register a broadcast receiver. Results come
 * back as broadcasts built by buildResultIntent or buildPermissionResultIntent, and
 * PermissionResultReceiver routes them by request code into the PermissionResultListener methods
 * here. Those methods request the next missing step, end with finishPermissionFlow (which reports
 * success and unregisters), or report a denial to the callback. The userInitiated flag set by
 * requestLocationAccess picks between the two branches of the location chain, and the static
 * helpers read the current permission, provider and battery state.
 */
package com.prilenia.ui8.utils.permission;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;
import com.homeautomation.signature.R;
import com.prilenia.application.HomeAutomationApplication;
import com.prilenia.base.views.ChooseDialog;
import com.prilenia.support.AppStateStore;
import com.prilenia.ui.callbacks.ChoiceDialogListener;
import com.lordemex.data.application.Injection;

public class PermissionFlowManager implements PermissionResultListener {

    /**
     * Extra keys written by the two result-intent builders and read by PermissionResultReceiver.
     */
    public static String REQUEST_CODE_KEY = "REQUEST_CODE";
    public static String RESULT_CODE_KEY = "RESULT_CODE";
    public static String PERMISSIONS_KEY = "PERMISSIONS";
    public static String GRANT_RESULTS_KEY = "GRANT_RESULTS";

    /**
     * Request codes that PermissionResultReceiver switches on; the app settings screen opened by
     * openAppSettings also reports under RC_SET_LOCATION_ON.
     */
    static final int RC_SET_LOCATION_ON = 101;
    static final int RC_REQUEST_LOCATION_PERMISSIONS = 102;
    static final int RC_REQUEST_BATTERY_OPTIMIZATION_EXEMPTION = 103;
    static final int RC_REQUEST_STORAGE_PERMISSIONS = 104;
    static final int RC_REQUEST_CAMERA_PERMISSIONS = 105;

    /**
     * Action of every result intent and of the filter in registerResultReceiver.
     */
    private static final String INTENT_FILTER_PERMISSION_RESULT = "intentFilterPermissionResult";

    /**
     * arePermissionsGranted treats location as granted only when both fine and coarse are held.
     */
    public static final String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };
    public static final String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private final Activity activity;
    private final PermissionResultCallback callback;
    private final PermissionResultReceiver receiver;
    private final ConfirmCallback optionalCallback;
    /**
     * Set by requestLocationAccess. When true, the battery exemption step is skipped and a
     * permission denied with no rationale to show leads to the settings dialog.
     */
    private boolean userInitiated;

    public PermissionFlowManager(Activity activity, PermissionResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.receiver = new PermissionResultReceiver(this);
        this.optionalCallback = null;
    }

    /**
     * optionalCallback is used only when the user picks Yes in the permission-denied dialog; the
     * two-argument constructor leaves it null.
     */
    public PermissionFlowManager(Activity activity, PermissionResultCallback callback, ConfirmCallback optionalCallback) {
        this.callback = callback;
        this.optionalCallback = optionalCallback;
        this.receiver = new PermissionResultReceiver(this);
        this.activity = activity;
    }

    /**
     * Called at the start of each flow. From API 33 the receiver is registered as not exported, so
     * other apps cannot deliver broadcasts to it.
     */
    private void registerResultReceiver() {
        IntentFilter filter = new IntentFilter(INTENT_FILTER_PERMISSION_RESULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(receiver.getReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(receiver.getReceiver(), filter);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static void requestCameraPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(new String[]{Manifest.permission.CAMERA},
                    RC_REQUEST_CAMERA_PERMISSIONS);
        }
    }

    /**
     * Checks whether the device settings meet a high-accuracy request; if the failure can be
     * resolved, the system dialog opens and its result returns under RC_SET_LOCATION_ON.
     */
    private static void requestLocationSettings(Activity activity) {
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);

        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(activity).checkLocationSettings(builder.build());

        // On failure, ask the user to resolve the location settings if possible
        task.addOnFailureListener(activity, e -> {
            if (e instanceof ResolvableApiException) {
                try {
                    ResolvableApiException resolvableApiException = (ResolvableApiException) e;
                    resolvableApiException.startResolutionForResult(activity, RC_SET_LOCATION_ON);
                } catch (IntentSender.SendIntentException sendEx) {
                    // If the dialog cannot be launched, a canceled result is broadcast so that
                    // onActivityResult ends the flow as denied.
                    activity.sendBroadcast(buildResultIntent(RC_SET_LOCATION_ON, Activity.RESULT_CANCELED));
                }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestLocationPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // shouldShowRequestPermissionRationale is false both for permissions never asked and
            // for ones denied with no further prompt, so the system is asked first, and
            // onLocationPermissionResult shows the settings dialog when it refuses with no prompt.
            activity.requestPermissions(locationPermissions,
                    RC_REQUEST_LOCATION_PERMISSIONS);
        }
    }

    /**
     * When the geofence resource flag is false, the stored state is left unchanged.
     */
    public static void setGeofenceEnabled(boolean enabled) {
        boolean isGeofenceAvailable = HomeAutomationApplication.application.getResources().getBoolean(R.bool.isGeofenceAvailable);
        if (isGeofenceAvailable) {
            AppStateStore.setGeoFenceActivated(enabled);
        }
    }

    /**
     * Only the GPS provider counts, and a missing LocationManager is treated as disabled.
     */
    public static boolean isLocationDisabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm == null || !lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Asks the user to exempt the app from battery optimization, unless it
     * already is. The user's choice is passed to the activity result.
     *
     * @param activity The activity that will receive the result.
     * @return true if the request was started
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static boolean requestBatteryOptimizationExemption(Activity activity) {
        // Returns false when the app is already exempt, which lets callers finish the flow at once
        // instead of waiting for a result.
        boolean requestingPermission = false;
        if (!isBatteryOptimizationIgnored(activity)) {
            requestingPermission = true;
            activity.startActivityForResult(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                            .setData(Uri.parse("package:" + Injection.provideContext().getPackageName())),
                    RC_REQUEST_BATTERY_OPTIMIZATION_EXEMPTION);
        }
        return requestingPermission;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static boolean isCameraPermissionMissing() {
        // Below API 23 runtime permissions are granted at install, so nothing is missing there.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isCameraPermissionGranted();
    }

    /**
     * Returns true when a request was sent, meaning the caller must wait for
     * onLocationPermissionResult rather than continue.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static boolean requestLocationPermissionsIfNeeded(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !arePermissionsGranted(locationPermissions)) {
            activity.requestPermissions(locationPermissions,
                    RC_REQUEST_LOCATION_PERMISSIONS);
            return true;
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean isLocationPermissionMissing() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                !arePermissionsGranted(locationPermissions);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static boolean requestStoragePermissions(Activity activity) {
        // Same contract as requestLocationPermissionsIfNeeded, for the storage pair.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                !areAllPermissionsGranted(storagePermissions)) {
            activity.requestPermissions(storagePermissions,
                    RC_REQUEST_STORAGE_PERMISSIONS);
            return true;
        }
        return false;
    }

    private void showPermissionDeniedDialog(Activity activity) {
        ChooseDialog chooseDialog = new ChooseDialog(activity);
        // The dialog is shown first and then filled; its No and Yes choices come from
        // createDialogCallback.
        chooseDialog.show();
        chooseDialog.setupValues(createDialogCallback(), 0, activity.getString(R.string.ui7_access_denied),
                activity.getString(R.string.ui7_android_permission_location_open_settings));
    }

    /**
     * An empty array counts as all granted; {0, -1} returns false at the second entry, -1 being
     * PERMISSION_DENIED.
     */
    public static boolean allGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false as soon as any permission wants a rationale; an empty list returns true.
     */
    private static boolean noneShouldShowRationale(Activity activity, String[] permissions) {

        for (String permission : permissions) {
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                return false;
            }
        }
        return true;
    }

    private ChoiceDialogListener createDialogCallback() {
        return new ChoiceDialogListener() {
            // No ends the flow as denied with no message. Yes opens app settings and leaves the
            // receiver registered for the result that comes back under RC_SET_LOCATION_ON.
            @Override
            public void chooseNo(int dialogId) {
                callback.onPermissionDenied(null);
                activity.unregisterReceiver(receiver.getReceiver());
            }

            @Override
            public void chooseYes(int dialogId) {
                if (optionalCallback != null) optionalCallback.onConfirm2();
                openAppSettings(activity);
            }
        };
    }

    /**
     * For results that carry only a result code, such as the settings and battery screens;
     * PermissionResultReceiver passes it to onActivityResult.
     */
    public static Intent buildResultIntent(int requestCode, int resultCode) {
        Intent intent = new Intent(INTENT_FILTER_PERMISSION_RESULT);
        intent.putExtra(REQUEST_CODE_KEY, requestCode);
        intent.putExtra(RESULT_CODE_KEY, resultCode);
        return intent;
    }

    /**
     * For runtime permission results; the arrays are handed unchanged to the matching listener
     * method.
     */
    public static Intent buildPermissionResultIntent(int requestCode, String[] permissions, int[] grantResults) {
        Intent intent = new Intent(INTENT_FILTER_PERMISSION_RESULT);
        intent.putExtra(REQUEST_CODE_KEY, requestCode);
        intent.putExtra(PERMISSIONS_KEY, permissions);
        intent.putExtra(GRANT_RESULTS_KEY, grantResults);
        return intent;
    }

    /**
     * Below API 23 the check is skipped and true is returned; a missing PowerManager gives false.
     */
    public static boolean isBatteryOptimizationIgnored(Context context) {
        boolean ignored = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String packageName = context.getPackageName();
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            ignored = pm != null && pm.isIgnoringBatteryOptimizations(packageName);
        }
        return ignored;
    }

    public static boolean isCameraPermissionGranted() {
        return ContextCompat.checkSelfPermission(HomeAutomationApplication.application, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Checks run in order and the first failure returns false: resource flag, GPS on, both
     * location permissions, battery exemption, then the stored activated flag.
     */
    public static boolean canUseGeofence(Context context) {

        boolean isGeofenceAvailable = HomeAutomationApplication.application.getResources().getBoolean(R.bool.isGeofenceAvailable);
        if (!isGeofenceAvailable) return false;

        if (isLocationDisabled(context)) {
            return false;
        }

        if (!arePermissionsGranted(locationPermissions)) {
            return false;
        }

        if (!isBatteryOptimizationIgnored(context)) {
            return false;
        }

        return isGeofenceReady();
    }

    /**
     * Also requires the GPS provider to be on, not only the permissions.
     */
    public static boolean hasLocationPermissions(Context context) {
        return !isLocationDisabled(context) &&
                arePermissionsGranted(locationPermissions);
    }

    /**
     * Checks against the application context; an empty array returns true.
     */
    public static boolean arePermissionsGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(HomeAutomationApplication.application, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean areAllPermissionsGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(HomeAutomationApplication.application, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGeofenceReady() {
        return AppStateStore.isGeoFenceActivated();
    }

    private void openAppSettings(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        // Uses RC_SET_LOCATION_ON so that the return from app settings is handled by
        // onActivityResult, like the location settings dialog.
        activity.startActivityForResult(intent, RC_SET_LOCATION_ON);
    }

    private void finishPermissionFlow() {
        // Reports success first, then unregisters the receiver so later broadcasts no longer reach
        // this manager.
        callback.onPermissionGranted();
        if (receiver.getReceiver() != null)
            activity.unregisterReceiver(receiver.getReceiver());
    }

    @Override
    public void onLocationPermissionResult(String[] permissions, int[] grantResults) {
        if (allGranted(grantResults)) {
            // When not user-initiated, the battery exemption is asked next. The flow finishes here
            // only if the app is already exempt; otherwise it waits for onActivityResult.
            // User-initiated flows finish at once.
            if (!userInitiated && !requestBatteryOptimizationExemption(activity)) {
                finishPermissionFlow();
            } else if (userInitiated) {
                finishPermissionFlow();
            }
        } else if (userInitiated && noneShouldShowRationale(activity, locationPermissions)) {
            showPermissionDeniedDialog(activity);
        } else {
            callback.onPermissionDenied(R.string.ui8_permissions_location_and_storage);
            activity.unregisterReceiver(receiver.getReceiver());
        }
    }

    @Override
    public void onStoragePermissionResult(String[] permissions, int[] grantResults) {

        if (allGranted(grantResults)) {
            // After a grant the storage pair is checked again: a new request goes out only if one
            // is still missing, otherwise the flow finishes.
            if (!requestStoragePermissions(activity)) {
                finishPermissionFlow();
            }
        } else {
            callback.onPermissionDenied(R.string.ui8_permissions_location_and_storage);
            activity.unregisterReceiver(receiver.getReceiver());
        }
    }

    @Override
    public void onCameraPermissionResult(String[] permissions, int[] grantResults) {
        // The camera flow has one step, so a grant finishes it and any refusal ends it with the
        // shared denial message.
        if (allGranted(grantResults)) {
            finishPermissionFlow();
        } else {
            callback.onPermissionDenied(R.string.ui8_permissions_location_and_storage);
            activity.unregisterReceiver(receiver.getReceiver());
        }
    }

    @Override
    public void onActivityResult(int resultCode) {
        // Handles results from the location settings dialog, app settings and the battery screen
        // alike. Example, not user-initiated: location is turned on with permissions held and the
        // app not exempt, so the battery request goes out. When that returns RESULT_OK and the app
        // is now exempt, both checks return false and the flow finishes.
        if (resultCode == Activity.RESULT_OK) {
            if (userInitiated) {
                // If the location permission is still missing, it is requested next.
                if (isLocationPermissionMissing()) {
                    requestLocationPermissions();
                } else {
                    finishPermissionFlow();
                }
            } else if (!requestLocationPermissionsIfNeeded(activity) &&
                    !requestBatteryOptimizationExemption(activity)) {
                finishPermissionFlow();
            }
        } else {
            // Any other result code, including a canceled one, ends the flow as denied with no
            // message.
            callback.onPermissionDenied(null);
            activity.unregisterReceiver(receiver.getReceiver());
        }
    }

    public void startPermissionFlow() {
        registerResultReceiver();
        // Below API 23 this is always false, so the flow finishes at once.
        if (isCameraPermissionMissing()) {
            requestCameraPermission(activity);
        } else {
            finishPermissionFlow();
        }
    }

    public void requestLocationAccess(boolean userInitiated) {
        registerResultReceiver();
        // Set after registering and before any request, so every later result in this flow sees
        // the same value.
        this.userInitiated = userInitiated;
        // Location settings come first; their result continues the chain in onActivityResult.
        if (isLocationDisabled(activity)) {
            requestLocationSettings(activity);
        } else if (userInitiated) {
            if (isLocationPermissionMissing()) {
                requestLocationPermissions();
            } else {
                finishPermissionFlow();
            }
        } else if (!requestLocationPermissionsIfNeeded(activity) && !requestBatteryOptimizationExemption(activity)) {
            finishPermissionFlow();
        }
    }
}
