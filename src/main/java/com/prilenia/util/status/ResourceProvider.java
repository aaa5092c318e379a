package com.prilenia.util.status;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.homeautomation.signature.R;

import java.util.Locale;

import kotlin.Pair;

/**
 * Turns the status a hub reports for a smart start device into what the screens show: its text,
 * and the text together with the colour it is drawn in.
 */
public class ResourceProvider {

    private final Context context;

    public ResourceProvider(Context context) {
        this.context = context;
    }

    /**
     * @return The status as a sentence-case text ("pending" becomes "Pending"), or an empty text
     * when the device has no status.
     */
    public CharSequence getStatusText(String status) {
        if (TextUtils.isEmpty(status)) {
            return "";
        }
        String text = status.replace('_', ' ').trim().toLowerCase(Locale.getDefault());
        return text.isEmpty() ? "" : Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    /**
     * @return The status text and its colour: the app colour for a device with a status, grey
     * for one without.
     */
    public Pair<String, Integer> getStatusStyle(String status) {
        String text = getStatusText(status).toString();
        int colorRes = text.isEmpty() ? R.color.underline_gray : R.color.client_color;
        return new Pair<>(text, ContextCompat.getColor(context, colorRes));
    }

    /**
     * The list row shows the same text and colour as the details screen.
     */
    public Pair<String, Integer> getStatusDisplay(String status) {
        return getStatusStyle(status);
    }
}
