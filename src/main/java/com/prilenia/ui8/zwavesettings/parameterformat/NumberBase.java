/*
 * Names the two number bases a value may be shown in, each with a short key and a string resource
 * for its label, and maps a key back to its base.
 */
package com.prilenia.ui8.zwavesettings.parameterformat;

import com.homeautomation.signature.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum NumberBase {
    DECIMAL("dec", R.string.ui8_decimal),
    HEXA("hex", R.string.ui8_hexa);
    
    public static final NumberBaseCompanion companion = new NumberBaseCompanion(null);
    private final String key;
    /**
     * Android string resource id, resolved against the app's resources for display.
     */
    private final int labelRes;

    NumberBase(String key, int labelRes) {
        this.key = key;
        this.labelRes = labelRes;
    }

    public final String getKey() {
        return this.key;
    }

    public final int getLabelRes() {
        return this.labelRes;
    }

    public static final class NumberBaseCompanion {
        private NumberBaseCompanion() {
        }

        public NumberBaseCompanion(DefaultConstructorMarker marker) {
            this();
        }

        // Unknown keys fall back to DECIMAL.
        public final NumberBase fromKey(String key) {
            Intrinsics.checkNotNullParameter(key, "key");
            if (Intrinsics.areEqual(key, NumberBase.DECIMAL.getKey())) {
                return NumberBase.DECIMAL;
            }
            // Matching is exact and case-sensitive, so "hex" gives HEXA while "HEX" or
            // "hexadecimal" gives DECIMAL.
            return Intrinsics.areEqual(key, NumberBase.HEXA.getKey()) ? NumberBase.HEXA : NumberBase.DECIMAL;
        }
    }
}
