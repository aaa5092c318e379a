/*
 * Regex sources, held as strings, for checking MAC and IPv4 addresses, SSIDs, device Wi-Fi names
 * and PIN codes.
 */
package com.prilenia.ui8.bundle;

public enum RegexPattern {
    /**
     * Accepts three MAC layouts: two dotted groups of four hex digits plus a final group, or five
     * pairs each followed by a colon or by a hyphen plus a final pair.
     */
    MAC("^(([0-9a-fA-F]{4}\\.){2}|([0-9a-fA-F]{2}:){5}|([0-9a-fA-F]{2}-){5})([0-9a-fA-F]{4}|[0-9a-fA-F]{2})$"),

    /**
     * Each of the four dot-separated parts is limited to the range 0 to 255.
     */
    IP("^(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$"),
    SSID("^([a-zA-Z0-9!#$%+/=?^_`{|}~\\-@,;\\\\\\.\\(\\)\\:\\[\\]]){1,32}$"),
    /**
     * Matched against WifiInfo.getSSID(), which gives a UTF-8 SSID in double quotes.
     */
    ATOM_SSID("\"?(hubco|ZLINK|HubcoAtom|Atom|PlugHub|hubos)_[a-z0-9]{3,8}\"?"),
    /**
     * Four to eight digits, nothing else.
     */
    REGEX_PIN_CODE("^\\d{4,8}$");

    private final String pattern;

    RegexPattern(String pattern) {
        this.pattern = pattern;
    }

    public final String getPattern() {
        return pattern;
    }
}
