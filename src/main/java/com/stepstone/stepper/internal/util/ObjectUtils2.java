/*
 * Null-tolerant equality: true for the same reference, or when a is non-null and a.equals(b).
 */
package com.stepstone.stepper.internal.util;

public final class ObjectUtils2 {

    //Same as java.util.Objects#equals(Object, Object)
    public static boolean areEqual(Object a, Object b) {
        return (a == b) || (a != null && a.equals(b));
    }

}
