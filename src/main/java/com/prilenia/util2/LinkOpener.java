package com.prilenia.util2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store page where the user manages the app's subscriptions. The package-specific page
 * is tried first; when no app can show it, the general subscriptions page is opened.
 */
public final class LinkOpener {

    private static final String SUBSCRIPTIONS_LINK = "https://play.google.com/store/account/subscriptions";

    private LinkOpener() {
    }

    public static String getLink(Context context) {
        return SUBSCRIPTIONS_LINK + "?package=" + context.getPackageName();
    }

    public static String getFallbackLink(Context context) {
        return SUBSCRIPTIONS_LINK;
    }

    public static void open(Context context, String link, String fallbackLink) {
        try {
            context.startActivity(viewIntent(link));
        } catch (ActivityNotFoundException e) {
            context.startActivity(viewIntent(fallbackLink));
        }
    }

    private static Intent viewIntent(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
