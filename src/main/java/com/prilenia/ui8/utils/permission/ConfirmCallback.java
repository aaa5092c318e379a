/*
 * Invoked by PermissionFlowManager before it opens app settings from its denied dialog.
 */
package com.prilenia.ui8.utils.permission;

public interface ConfirmCallback {
    void onConfirm2();
}
