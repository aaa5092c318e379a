/*
 * Converts an HTML string to styled text, using legacy mode on API 24 and later.
 */
package com.prilenia.util;

import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

public final class HtmlUtils {
    public static Spanned toSpanned(String html) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
            } else {
                return Html.fromHtml(html);
            }
        } catch (Exception e) {
            // If parsing throws, the raw string, tags included, is returned as plain text.
            return new SpannableStringBuilder(html);
        }
    }
}
