package com.lordemex.domain.controller.pairing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;

public class QrCodeValidatorTest {

    /**
     * Eight five-digit groups, 40 digits in all; the tests below rely on the first group being
     * "12345".
     */
    private static final String DSK = "12345" + "23456" + "34567" + "45678" + "56789" + "01234" + "11111" + "22222";

    private final QrCodeValidator validator = new QrCodeValidator();

    /** A code as the provisioning QR format lays it out: "90", version, SHA-1 checksum, keys, DSK. */
    private static String qrCode(String version) throws Exception {
        // Everything after the checksum; only this part is hashed, so changing any digit in it
        // breaks the checksum.
        String rest = "135" + DSK + "0010" + "0407200600";
        byte[] hash = MessageDigest.getInstance("SHA-1").digest(rest.getBytes(StandardCharsets.US_ASCII));
        // The checksum is the first two digest bytes read as an unsigned big-endian number,
        // written as five digits. For example, bytes 0x01 and 0x02 give 258, which is written as
        // "00258". The & 0xFF masks stop Java's signed bytes from sign-extending.
        return "90" + version + String.format("%05d", ((hash[0] & 0xFF) << 8) | (hash[1] & 0xFF)) + rest;
    }

    @Test
    public void aCodeWithAMatchingChecksumIsValidAndAnAlteredOneIsNot() throws Exception {
        String code = qrCode("01");

        assertTrue(validator.isValidSmartData(code));
        assertFalse(validator.isZeroSubtypeValid(code));
        assertTrue(validator.isZeroSubtypeValid(qrCode("00")));
        // one DSK digit changed after printing: the checksum no longer fits
        assertFalse(validator.isValidSmartData(code.replace("34567", "34568")));
        // Only the leading "90" is changed; the checksum still fits the rest, so the prefix alone
        // makes the code fail.
        assertFalse(validator.isValidSmartData("91" + code.substring(2)));
        // A code cut to 40 characters fails even though it starts the same way.
        assertFalse(validator.isValidSmartData(code.substring(0, 40)));
    }

    @Test
    public void theScannedDskMustMatchTheGroupsTheControllerSent() throws Exception {
        String code = qrCode("01");
        // The first group is left empty and the code still matches, so only the other seven groups
        // are compared with the scanned code.
        String[] fromController = {"", "23456", "34567", "45678", "56789", "01234", "11111", "22222"};

        assertTrue(validator.isValidWithDsk(code, fromController));
        assertEquals("12345", validator.getFirstGroup(code));
        // The first group is replaced by XXXXX, and all eight groups are joined with hyphens.
        assertEquals("XXXXX-23456-34567-45678-56789-01234-11111-22222", validator.maskDsk(code));

        fromController[7] = "22223";
        assertFalse(validator.isValidWithDsk(code, fromController));
        // A null code gives false rather than an exception.
        assertFalse(validator.isValidWithDsk(null, fromController));
    }
}
