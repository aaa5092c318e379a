package com.prilenia.ui8.zwavesettings.parameterformat;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * value is the byte count, from 1 to 4, and label is its display text.
 */
public enum ByteSize {
    ONE(1, "1 byte"),
    TWO(2, "2 byte"),
    THREE(3, "3 byte"),
    FOUR(4, "4 byte");
    
    public static final ByteSizeCompanion companion = new ByteSizeCompanion(null);
    private final String label;
    private final int value;

    ByteSize(int i, String str) {
        this.value = i;
        this.label = str;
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
        public final ByteSize fromValue(int i) {
            if (i == ByteSize.ONE.getValue()) {
                return ByteSize.ONE;
            }
            if (i == ByteSize.TWO.getValue()) {
                return ByteSize.TWO;
            }
            if (i == ByteSize.THREE.getValue()) {
                return ByteSize.THREE;
            }
            return i == ByteSize.FOUR.getValue() ? ByteSize.FOUR : ByteSize.ONE;
        }
    }
}
