package com.lordemex.domain.controller.pairing;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the Z-Wave node provisioning QR code printed on S2 and SmartStart devices. The code is a
 * string of decimal digits: lead-in "90", a 2-digit version ("00" S2 only, "01" SmartStart), a
 * 5-digit checksum (the first 16 bits of the SHA-1 of the text after it), 3 digits of requested
 * keys, then the DSK as 8 groups of 5 digits, followed by optional blocks.
 */
public class QrCodeValidator {
    private static final String LEAD_IN = "90";
    private static final String VERSION_S2_ONLY = "00";
    private static final int CHECKSUM_START = 4;
    private static final int CHECKSUM_END = 9;
    private static final int DSK_START = 12;
    private static final int GROUP_LENGTH = 5;
    private static final int GROUP_COUNT = 8;
    private static final int DSK_END = DSK_START + GROUP_LENGTH * GROUP_COUNT;

    public QrCodeValidator() {
    }

    /**
     * A code of digits only, long enough to hold the DSK, with the lead-in and a checksum that
     * matches the text after it.
     */
    public boolean isValidSmartData(String code) {
        if (code == null || code.length() < DSK_END || !code.startsWith(LEAD_IN)) {
            return false;
        }
        for (int i = 0; i < code.length(); i++) {
            if (!Character.isDigit(code.charAt(i))) {
                return false;
            }
        }
        return Integer.parseInt(code.substring(CHECKSUM_START, CHECKSUM_END)) == checksum(code.substring(CHECKSUM_END));
    }

    /**
     * A valid code of version "00": an S2 device that is not a SmartStart device.
     */
    public boolean isZeroSubtypeValid(String code) {
        return isValidSmartData(code) && code.startsWith(VERSION_S2_ONLY, LEAD_IN.length());
    }

    /**
     * The controller sends the DSK groups it knows; the first group, the device PIN, is the one it
     * asks for and is blank or masked. The code matches when each of its last groups equals the
     * digit group the controller sent at the same place, counted from the end.
     */
    public boolean isValidWithDsk(String code, String[] dskCodes) {
        if (!isValidSmartData(code) || dskCodes == null || dskCodes.length > GROUP_COUNT) {
            return false;
        }
        List<String> groups = getDskGroups(code);
        int offset = GROUP_COUNT - dskCodes.length;
        for (int i = 0; i < dskCodes.length; i++) {
            String known = dskCodes[i] == null ? "" : dskCodes[i].trim();
            if (known.matches("\\d+") && Integer.parseInt(known) != Integer.parseInt(groups.get(offset + i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The first DSK group: the 5-digit PIN that the S2 inclusion asks the user for.
     */
    public String getFirstGroup(String code) {
        return code.substring(DSK_START, DSK_START + GROUP_LENGTH);
    }

    /**
     * The DSK as it is shown to the user, groups joined by "-", with the PIN group hidden.
     */
    public String maskDsk(String code) {
        List<String> groups = getDskGroups(code);
        groups.set(0, "XXXXX");
        return String.join("-", groups);
    }

    /**
     * The 8 DSK groups as numbers, each a 16-bit value.
     */
    public List<Integer> getDsk(String code) {
        List<Integer> dsk = new ArrayList<>();
        for (String group : getDskGroups(code)) {
            dsk.add(Integer.parseInt(group));
        }
        return dsk;
    }

    private static List<String> getDskGroups(String code) {
        List<String> groups = new ArrayList<>();
        for (int start = DSK_START; start < DSK_END; start += GROUP_LENGTH) {
            groups.add(code.substring(start, start + GROUP_LENGTH));
        }
        return groups;
    }

    private static int checksum(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.US_ASCII));
            return ((hash[0] & 0xFF) << 8) | (hash[1] & 0xFF);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
