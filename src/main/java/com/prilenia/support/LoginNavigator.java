/*
 * Opens the login screen as the root of a fresh task. It uses an optional app-wide intent factory
 * and falls back to the activity class named in a string resource.
 */
package com.prilenia.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.homeautomation.signature.R;

public final class LoginNavigator {

    private static LoginIntentFactory loginIntentFactory;

    private static String getLoginClassName(Context context) {
        return context.getString(R.string.login_class);
    }

    public static boolean isOnLoginScreen(Activity activity) {
        // Matches the activity's canonical class name against that same resource string.
        return activity.getClass().getCanonicalName().equals(getLoginClassName(activity));
    }

    public static void setLoginIntentFactory(LoginIntentFactory factory) {
        loginIntentFactory = factory;
    }

    public static void openLogin(Context context) {
        Intent intent = null;
        if (loginIntentFactory != null) {
            intent = loginIntentFactory.createIntent(context);
        }

        // Covers both an unset factory and a factory that returns null.
        if (intent == null) {
            intent = new Intent();
            intent.setClassName(context, getLoginClassName(context));
        }

        // CLEAR_TASK together with NEW_TASK removes the existing task's activities, so back
        // navigation does not return past login.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public interface LoginIntentFactory {

        Intent createIntent(Context context);
    }
}
