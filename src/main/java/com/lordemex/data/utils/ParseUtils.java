package com.lordemex.data.utils;

/**
 * Number parsing that answers a default instead of throwing on null or malformed text, and text clean-up
 * of server replies.
 */
public final class ParseUtils {

    private ParseUtils() {
    }

    /**
     * The text without its line breaks; null stays null.
     */
    public static String removeNewLines(String value) {
        return value == null ? null : value.replace("\r", "").replace("\n", "");
    }

    public static int safeParseInteger(String value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int safeParseInt(String value, int defaultValue) {
        return safeParseInteger(value, defaultValue);
    }

    public static Long safeParseLong(String value, Long defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static float safeParseFloat(String value, float defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static double safeParseDouble(String value, double defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * A user's device list is stored as comma-separated device ids; empty entries are dropped.
     */
    public static String[] splitDevicesList(String devices) {
        java.util.List<String> result = new java.util.ArrayList<>();
        for (String device : devices.split(",")) {
            String trimmed = device.trim();
            if (!trimmed.isEmpty()) {
                result.add(trimmed);
            }
        }
        return result.toArray(new String[0]);
    }
}
