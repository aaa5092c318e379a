package com.prilenia.uipro.dashboard.sections.generalalerts;

import java.util.regex.Pattern;

/**
 * Region values for the service checks of the general alerts: the pattern that strips spaces from
 * a region or state name, and the search text (the account's mailing state) that the services
 * status request carries.
 */
public final class ServiceRegionUtils {
    private static final Pattern spacePattern = Pattern.compile(" ", Pattern.LITERAL);
    private static String searchText;

    private ServiceRegionUtils() {
    }

    public static Pattern getSpacePattern() {
        return spacePattern;
    }

    // Null until the account data has been read once.
    public static String getSearchText() {
        return searchText;
    }

    public static void setSearchText(String text) {
        searchText = text;
    }
}
