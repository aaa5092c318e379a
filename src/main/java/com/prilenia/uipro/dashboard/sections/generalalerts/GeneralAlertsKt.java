/*
 * Holds one mutable search string shared by all callers, and a compiled pattern that matches a
 * literal single space.
 */
package com.prilenia.uipro.dashboard.sections.generalalerts;

import java.util.regex.Pattern;

public final class GeneralAlertsKt {
    /**
     * Starts as null and is process-wide; each `setSearchText` call replaces it for every reader.
     */
    private static String searchText;
    private static final Pattern SPACE_PATTERN = Pattern.compile(" ", Pattern.LITERAL);

    public static final Pattern getSpacePattern() {
        return SPACE_PATTERN;
    }

    public static final String getSearchText() {
        return searchText;
    }

    public static final void setSearchText(String searchText) {
        GeneralAlertsKt.searchText = searchText;
    }
}
