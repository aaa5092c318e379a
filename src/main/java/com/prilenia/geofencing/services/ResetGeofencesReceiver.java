/*
 * Starts a geofence reload after device boot or after the data of the com.google.android.gms
 * package is cleared, provided geofencing is still allowed.
 */
package com.prilenia.geofencing.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prilenia.ui8.utils.permission.PermissionFlowManager;

public class ResetGeofencesReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        boolean shouldReloadGeofences = false;
        if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            shouldReloadGeofences = true;
        } else if (Intent.ACTION_PACKAGE_DATA_CLEARED.equals(action)) {
            // A missing uid extra yields Integer.MIN_VALUE; the reload is chosen only when the
            // uid's package name equals com.google.android.gms exactly.
            Integer uid = intent.getIntExtra(Intent.EXTRA_UID, Integer.MIN_VALUE);
            shouldReloadGeofences = "com.google.android.gms".equals(context.getPackageManager().getNameForUid(uid));
        }
        if (shouldReloadGeofences && PermissionFlowManager.canUseGeofence(context)) {
            ReloadGeofencesService.enqueueReload(context);
        }
    }
}
