/*
 * Static regex checks on user input; the pattern methods match the whole string, and most of them
 * return false for null.
 */
package com.prilenia.util;

import java.util.Collection;
import java.util.regex.Pattern;

public final class Validators {

    /**
     * A leading letter followed by up to 20 more allowed characters, so 1 to 21 in total.
     */
    private final static Pattern alarmPattern = Pattern.compile("[a-zA-Z][a-zA-Z,.\\s-']{0,20}");

    private final static Pattern alphanumPattern = Pattern.compile("[0-9a-z]{1,30}");

    private final static Pattern phoneDigitsPattern = Pattern.compile("[-0-9]{5,15}");

    /**
     * Accepts ten bare digits, or three digits with or without parentheses followed by
     * space-separated or hyphen-separated groups. 5551234567, (555) 123 4567 and 555-123-4567
     * match; 555 123-4567 does not.
     */
    private final static Pattern phonePattern = Pattern.compile("^\\d{10}$|^(\\(\\d{3}\\)|\\d{3})(\\s\\d{3}\\s|-\\d{3}-)\\d{4}$");

    private final static Pattern emailPattern = Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}");

    private final static Pattern usernamePattern = Pattern.compile("[a-zA-Z0-9.@_]{4,}");

    static {
        Pattern.compile("[A-Z0-9a-z]{1,50}");
    }

    private final static Pattern fullNamePattern = Pattern.compile("^[a-zA-Z \\-.\\']{2,50}");

    private final static Pattern alphanumSpacePattern = Pattern.compile("^[a-zA-Z0-9\\s]{2,30}");

    /**
     * One of five fixed prefixes, an underscore, then 3 to 8 lowercase letters or digits.
     */
    private final static Pattern deviceIdPattern = Pattern.compile("(acme|ZLINK|AcmeAtom|Atom|PlugHub)_[a-z0-9]{3,8}");

    /**
     * Example: AB12_00001234 matches; the part after the underscore must be exactly 8 digits.
     */
    private final static Pattern serialNumberPattern = Pattern.compile("[A-Za-z0-9]{1,30}_[0-9]{8}");

    /**
     * Used by isFreeText; \w is ASCII-only here, so accented letters fail.
     */
    private final static Pattern unicodeTextPattern = Pattern.compile("[A-Z0-9a-z\\w\\s\"'?!._%+-]+");

    /**
     * Used by isUnicodeText; \p{L} accepts letters of any script, along with digits, space,
     * hyphen, comma, underscore and apostrophe.
     */
    private final static Pattern freeTextPattern = Pattern.compile("^[\\p{L}0-9 \\-\\,\\_\\']+$", Pattern.CASE_INSENSITIVE);

    /**
     * Needs the 0x or 0X prefix: 0x1F matches, 1F does not.
     */
    private final static Pattern hexPattern = Pattern.compile("0[xX][0-9a-fA-F]+");


    public static boolean isDeviceId(CharSequence str) {
        return str != null && deviceIdPattern.matcher(str).matches();
    }

    public static boolean isAlphanumericSpaces(CharSequence str) {
        return str != null && alphanumSpacePattern.matcher(str).matches();
    }

    public static boolean isEmail(CharSequence str) {
        return str != null && str.length() > 0 && emailPattern.matcher(str).matches();
    }

    public static boolean isFullName(CharSequence str) {
        return str != null && fullNamePattern.matcher(str).matches();
    }

    public static boolean isSerialNumber(CharSequence str) {
        return str != null && serialNumberPattern.matcher(str).matches();
    }

    public static boolean isLettersName(CharSequence str) {
        return alarmPattern.matcher(str).matches();
    }

    public static boolean containsString(String value, Collection<String> strings) {
        // A null or empty collection gives false without calling contains.
        return !CollectionUtils.isNullOrEmpty(strings) && strings.contains(value);
    }

    public static boolean isLowerAlphanumeric(CharSequence str) {
        return str != null && alphanumPattern.matcher(str).matches();
    }

    public static boolean isPhoneDigits(CharSequence str) {
        return str != null && phoneDigitsPattern.matcher(str).matches();
    }

    public static boolean isPhoneNumber(CharSequence str) {
        return str != null && phonePattern.matcher(str).matches();
    }

    public static boolean isUnicodeText(CharSequence str) {
        return freeTextPattern.matcher(str).matches();
    }

    public static boolean isFreeText(CharSequence str) {
        return str != null && unicodeTextPattern.matcher(str).matches();
    }

    public static boolean isUsername(CharSequence str) {
        return str != null && str.length() > 0 && usernamePattern.matcher(str).matches();
    }

    public static boolean isHex(CharSequence str) {
        return hexPattern.matcher(str).matches();
    }
}
