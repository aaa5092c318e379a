/*
 * Passes raw PinCodes strings with a device id to PinCode.convertToPinCodesList and checks the
 * entries that come back.
 */
package com.lordemex.data.models.devices.pincodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

/**
 * A lock's "PinCodes" state read into the codes the pin code screens list.
 */
public class PinCodeTest {

    @Test
    public void pinCodesStateGivesOneCodePerTabSeparatedEntry() {
        // After the <VERSION=3> header each entry ends with a tab; the first field is read as the
        // code id, the sixth as the name and the seventh as the pin, and "12" is set as each
        // code's deviceId.
        List<PinCode> codes = PinCode.convertToPinCodesList(
                "<VERSION=3>1,1,0,0,1,Ann,1234\t2,1,0,0,1,Bob,5678\t", "12");

        assertEquals(2, codes.size());
        assertEquals("1", codes.get(0).userCodeId);
        assertEquals("Ann", codes.get(0).name);
        assertEquals("1234", codes.get(0).pinCode);
        assertEquals("12", codes.get(0).deviceId);
        assertEquals("2", codes.get(1).userCodeId);
        assertEquals("Bob", codes.get(1).name);
        assertEquals("5678", codes.get(1).pinCode);
    }

    @Test
    public void emptyStateGivesNoCodes() {
        assertTrue(PinCode.convertToPinCodesList("<VERSION=3>", "12").isEmpty());
        // A header with no entries and an empty string both give an empty list rather than an
        // error.
        assertTrue(PinCode.convertToPinCodesList("", "12").isEmpty());
    }
}
