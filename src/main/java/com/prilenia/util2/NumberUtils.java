/*
 * Lenient number helpers that fall back to defaults instead of throwing.
 */
package com.prilenia.util2;

import android.text.TextUtils;

import java.util.regex.Pattern;

import timber.log.Timber;

public final class NumberUtils {
    private static final Pattern decimalSeparatorPattern = Pattern.compile(",");

    public static Boolean toBoolean(Integer value) {
        // Only exactly 1 gives true; null, 0 and 2 all give false.
        return value != null && value == 1;
    }

    public static double roundToTenth(double val) {
        return roundTo(val, 1);
    }

    public static double roundToHundredth(double val) {
        return roundTo(val, 2);
    }

    public static double roundTo(double val, int positions) {
        final double multiplyFactor = Math.pow(10, positions);
        // Math.round rounds halves upward: roundTo(1.25, 1) scales to 12.5, rounds to 13 and
        // returns 1.3, while -1.25 gives -1.2.
        return Math.round(val * multiplyFactor) / multiplyFactor;
    }

    public static double parseDouble(String value, double defaultValue) {
        if (!TextUtils.isEmpty(value)) {
            try {
                // Every comma becomes a dot, so "3,5" parses as 3.5, but "1,234.5" becomes
                // "1.234.5", fails, is logged, and the default is returned.
                value = decimalSeparatorPattern.matcher(value).replaceAll(".");
                defaultValue = Double.valueOf(value);
            } catch (NumberFormatException error) {
                Timber.e(error);
            }
        }

        return defaultValue;
    }

    public static int parseInt(String value, int defaultValue) {
        // The cast truncates toward zero, so "7,9" gives 7.
        return (int) parseDouble(value, defaultValue);
    }

    public static boolean isInteger(String input) {
        if (TextUtils.isEmpty(input)) {
            return false;
        }

        try {
            // Accepts only plain integers in int range: "7.0" and "3000000000" both return false.
            Integer.parseInt(input);
            return true;
        } catch (NumberFormatException error) {
            return false;
        }
    }
}
