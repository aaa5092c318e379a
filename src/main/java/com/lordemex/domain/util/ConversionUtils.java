/*
 * Small conversions between booleans, Integers and numeric strings.
 */
package com.lordemex.domain.util;

import java.util.ArrayList;
import java.util.List;

public final class ConversionUtils {
    public static Integer toInteger(boolean value) {
        return Integer.valueOf(value ? 1 : 0);
    }

    /**
     * Unparsable entries are logged and skipped, so ["1","x","3"] gives [1, 3], with the remaining
     * order kept.
     */
    public static List<Long> parseLongList(List<String> list) {
        List<Long> res = new ArrayList<>();
        for (String item : list) {
            try {
                res.add(Long.valueOf(item));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    /**
     * Null-safe: null, or any value other than 1, gives false.
     */
    public static boolean isOne(Integer value) {
        return Integer.valueOf(1).equals(value);
    }
}
