package com.prilenia.restrictions;

import android.content.Context;

import com.homeautomation.signature.R;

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
}
