package com.lordemex.data.utils;

import com.lordemex.data.R;
import com.lordemex.data.application.Injection;

/**
 * Build-time switches of the data layer, read from the app's bool resources.
 */
public final class ConfigurationUtils {

    private ConfigurationUtils() {
    }

    /**
     * Whether controllers shared with this user as a guest are listed, and their guest permissions read.
     */
    public static boolean isGuestUserEnabled() {
        return Injection.provideContext().getResources().getBoolean(R.bool.guest_user_enabled);
    }
}
