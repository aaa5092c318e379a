/*
 * Static null helpers: equality that tolerates null on either side, and a non-null test. The
 * private constructor prevents instances.
 */
package com.lordemex.data.utils;

public final class ObjectUtils {

    private ObjectUtils() {
    }

    /**
     * Null-safe equality: two nulls are equal.
     */
    public static boolean equals(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean nonNull(Object object) {
        return object != null;
    }
}
