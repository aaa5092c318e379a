/*
 * Turns custom markup into HTML by replacing each custom tag with its HTML counterpart, then
 * converts the HTML to styled text through HtmlUtils.
 */
package com.prilenia.ui8.utils;

import com.prilenia.util.HtmlUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Utility class to convert custom markup tags to HTML tags.
 */
public final class HtmlTagConverter {
    /**
     * The emphasis pair is put twice with identical values, so the map holds 11 distinct keys.
     */
    private static final Map<String, String> TAG_REPLACEMENTS = new HashMap<String, String>();

    static {
        TAG_REPLACEMENTS.put("<mtml>", "<html>");
        TAG_REPLACEMENTS.put("</mtml>", "</html>");
        TAG_REPLACEMENTS.put("<paragraph>", "<p>");
        TAG_REPLACEMENTS.put("</paragraph>", "</p>");
        // Only the opening prefix is rewritten, and the attribute value and closing bracket are
        // kept. For example, <link url="x">go</link> becomes <a href="x">go</a>.
        TAG_REPLACEMENTS.put("<link url=", "<a href=");
        TAG_REPLACEMENTS.put("</link>", "</a>");
        TAG_REPLACEMENTS.put("<header>", "<h3>");
        TAG_REPLACEMENTS.put("</header>", "</h3>");
        TAG_REPLACEMENTS.put("<emphasis>", "<b>");
        TAG_REPLACEMENTS.put("</emphasis>", "</b>");
        TAG_REPLACEMENTS.put("<emphasis>", "<b>");
        TAG_REPLACEMENTS.put("</emphasis>", "</b>");
        TAG_REPLACEMENTS.put("<linebreak/>", "<br/>");
    }

    public static String replaceCustomTags(String htmlText) {
        // Every occurrence of each key is replaced with plain text, not a regex. Iteration order
        // is unspecified, but no replacement value contains another key. A null htmlText throws at
        // replace.
        for (Map.Entry<String, String> replacement : TAG_REPLACEMENTS.entrySet()) {
            htmlText = htmlText.replace(replacement.getKey(), replacement.getValue());
        }
        return htmlText;
    }

    public static CharSequence toSpannedHtml(String htmlText) {
        return HtmlUtils.toSpanned(replaceCustomTags(htmlText));
    }
}
