package com.prilenia.restrictions;

import android.content.Context;

import com.homeautomation.signature.R;
import com.prilenia.permissions.FeatureGate;

public class RestrictionsHelper {

    public static boolean shouldHideRestrictions(Context context) {
        return !isRestrictionAvailable(context);
    }

    public static boolean shouldHideRestrictionsView(Context context) {
        return !isRestrictionAvailable(context);
    }

    /**
     * Read from a boolean resource, so the answer depends on the app's built resources. Both hide
     * checks return its negation.
     */
    public static boolean isRestrictionAvailable(Context context) {
        return context.getResources().getBoolean(R.bool.isFreeAppRestrictionAvailable);
    }

    /**
     * The free-application restriction is in force where the build offers it and the account still
     * needs an upgrade (see FeatureGate.isUpgradeNeeded).
     */
    public static boolean hasRestrictions(Context context) {
        return isRestrictionAvailable(context) && FeatureGate.isUpgradeNeeded();
    }

    /**
     * Under the free-application restriction, the restricted features (editing, preset modes,
     * location, alerts, scenes) are not allowed.
     */
    public static boolean isAllowed(Context context) {
        return !hasRestrictions(context);
    }
}
