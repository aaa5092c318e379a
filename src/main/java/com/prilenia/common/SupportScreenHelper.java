package com.prilenia.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.homeautomation.signature.R;

/**
 * Opens the user's mail app on a message to tech support, the way the services list offers help.
 */
public final class SupportScreenHelper {

    /** The support address the app shows elsewhere (see UpgradeMessage). */
    private static final String SUPPORT_ADDRESS = "support@hearth.example";

    private SupportScreenHelper() {
    }

    public static String getSupportAddress(Context context) {
        return SUPPORT_ADDRESS;
    }

    public static String getSupportSubject(Context context) {
        return context.getString(R.string.ui7_tech_support);
    }

    public static void open(Context context, String address, String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
