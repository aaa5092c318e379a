/*
 * Static checks and formatting for values entered when adding a controller: IP and MAC addresses,
 * eight-digit codes and name shapes. Each check is a regular expression match; MAC input is first
 * normalized by formatMacAddress.
 */
package com.prilenia.utils.addcontroller;

import android.text.TextUtils;

import java.util.regex.Pattern;

public final class AddressValidator {

    private static final Pattern doubleEightDigitCodePattern = Pattern.compile("^[\\d]{3}[-—][\\d]{2}[-—][\\d]{3}$");
    private static final Pattern eightDigitPattern = Pattern.compile("^[0-9]{8}$");

    /**
     * Removes colons, then puts a colon after every two characters: "AABBCCDDEEFF" becomes
     * "AA:BB:CC:DD:EE:FF", because i steps 2, 5, 8 and so on as the string grows.
     */
    public static String formatMacAddress(String mac){
        mac = mac.replace(":","");
        int i = 2;
        while(i < mac.length()) {
            mac = mac.substring(0, i) + ":" + mac.substring(i, mac.length());
            i += 3;
        }
        return mac;
    }

    public static boolean isValidIp(String ipAddress) {
		if (ipAddress.length() > 0 &&
				ipAddress.matches("(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)"))
			return true;
		return false;
	}

	public static boolean isValidMac(String mac) {
		if(mac == null) return false;
	    mac = mac.replace(":","");
	    // Input with fewer than 12 characters after removing colons fails early; longer input is
	    // reformatted and then fails the six-group pattern.
	    if(mac.length() < 12) return false;
        mac = formatMacAddress(mac);
		if (mac.length() > 0 && mac.matches("^([0-9A-Fa-f]{2}[:-]){5}([0-9A-Fa-f]{2})$"))
			return true;
		return false;
	}

	public static boolean isEightDigitCode(CharSequence value) {
		return !TextUtils.isEmpty(value) && eightDigitPattern.matcher(value).matches() && value.length() <= 8;
	}

	public static boolean isMiosName(String name) {
        if(name.length() > 0 && name.matches("^(?i)mios_[\\d]+$"))
            return true;
		return false;
	}

	public static boolean isLetterDigitLetter(String str) {
		if(str.length() > 0 && str.matches("^[a-zA-Z]+[\\d]+[a-zA-Z]+$"))
			return true;
		return  false;
	}

}
