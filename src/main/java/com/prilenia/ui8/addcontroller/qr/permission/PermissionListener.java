package com.prilenia.ui8.addcontroller.qr.permission;

/**
 * Answers of the permission dialog: open the app's system settings to grant the permission, or
 * go on without it.
 */
public interface PermissionListener {
    void openAppSettings();

    void onPermissionDenied();
}
