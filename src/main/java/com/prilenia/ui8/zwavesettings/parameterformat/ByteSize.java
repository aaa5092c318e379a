/*
 * Lists the four supported parameter widths in bytes, each with a display label, and maps a raw
 * byte count back to one of them.
 */
package com.prilenia.ui8.zwavesettings.parameterformat;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ByteSize {
    ONE(1, "1 byte"),
    TWO(2, "2 byte"),
    THREE(3, "3 byte"),
    FOUR(4, "4 byte");
    
    /**
     * Static holder for fromValue, called as ByteSize.companion.fromValue(n).
     */
    public static final ByteSizeCompanion companion = new ByteSizeCompanion(null);
    private final String label;
    /**
     * The byte count that fromValue compares against.
     */
    private final int value;

    ByteSize(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public final int getValue() {
        return this.value;
    }

    public final String getLabel() {
        return this.label;
    }

    public static final class ByteSizeCompanion {
        private ByteSizeCompanion() {
        }

        public ByteSizeCompanion(DefaultConstructorMarker marker) {
            this();
        }

        // Unknown sizes fall back to ONE.
        public final ByteSize fromValue(int value) {
            if (value == ByteSize.ONE.getValue()) {
                return ByteSize.ONE;
            }
            if (value == ByteSize.TWO.getValue()) {
                return ByteSize.TWO;
            }
            if (value == ByteSize.THREE.getValue()) {
                return ByteSize.THREE;
            }
            // Example: 3 matches THREE, while 0, 5 or a negative count matches nothing and returns
            // ONE.
            return value == ByteSize.FOUR.getValue() ? ByteSize.FOUR : ByteSize.ONE;
        }
    }
}
