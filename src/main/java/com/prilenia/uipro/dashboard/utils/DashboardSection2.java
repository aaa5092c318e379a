/*
 * Lists the three dashboard sections, each pairing a string key with the string resource for its
 * title.
 */
package com.prilenia.uipro.dashboard.utils;

import com.homeautomation.signature.R;

public enum DashboardSection2 {
    /**
     * The key is a separate identifier from the constant's name, so renaming a constant leaves the
     * key unchanged.
     */
    SCENE("scenes", R.string.uipro_dashboard_section_scenes),
    DEVICE("devices", R.string.uipro_dashboard_section_devices),
    CAMERA("cameras", R.string.uipro_dashboard_section_cameras);

    private final String key;
    private final int titleResId;

    private DashboardSection2(String key, int titleResId) {
        this.key = key;
        this.titleResId = titleResId;
    }

    public final int getTitleResId() {
        return this.titleResId;
    }

    public final String getKey() {
        return this.key;
    }
}
