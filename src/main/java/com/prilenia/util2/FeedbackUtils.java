package com.prilenia.util2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The "send feedback" e-mail: a subject naming the app and its version, a body with the device
 * details support needs, handed to the mail app the user picks.
 */
public final class FeedbackUtils {

    private FeedbackUtils() {
    }

    /**
     * @return e.g. "Feedback: MyApp 7.50.797".
     */
    public static String getSubject(Context context) {
        return "Feedback: " + getAppName(context) + " " + getVersionName(context);
    }

    /**
     * @return an empty first paragraph for the user's text, then the app, device and Android
     * versions.
     */
    public static String getBody(Context context) {
        return "\n\n"
                + "----------\n"
                + "App: " + getAppName(context) + " " + getVersionName(context) + "\n"
                + "Device: " + Build.MANUFACTURER + " " + Build.MODEL + "\n"
                + "Android: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")\n";
    }

    /**
     * Opens the chooser of the apps that can send the message; does nothing when there is none.
     */
    public static void sendFeedback(Context context, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        Intent chooser = Intent.createChooser(intent, subject);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    private static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
