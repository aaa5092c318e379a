package com.prilenia.ui8.utils.permission;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * Receives the outcome of a PermissionFlowManager flow. A cancelled settings request or a declined
 * dialog reports denial with null.
 */
public interface PermissionResultCallback {

    /**
     * Runs when the requested permissions have been granted.
     */
    void onPermissionGranted();

    /**
     * Runs if the permissions aren't granted.
     *
     * @param messageResourceId can be null
     */
    void onPermissionDenied(@Nullable @StringRes Integer messageResourceId);
}
