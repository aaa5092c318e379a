package com.prilenia.ui8.addcontroller.qr.permission

/**
 * Host of a [PermissionRationaleDialog]: the dialog's buttons are handed back to it.
 */
interface PermissionRationaleListener {
    /** The user chose to grant the permission in the app's system settings page. */
    fun openAppSettings()

    /** The user asked why the permission is needed. */
    fun showPermissionRationale()
}
