/*
 * Builds a TimeZone from a whole-hour GMT offset.
 */
package com.prilenia.ui.pincode;

import io.reactivex.functions.Function;

import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

final class GmtOffsetToTimeZone<T, R> implements Function<Integer, TimeZone> {
    public static final GmtOffsetToTimeZone INSTANCE = new GmtOffsetToTimeZone<>();

    @Override
    public final TimeZone apply(Integer offsetHours) {
        Intrinsics.checkNotNullParameter(offsetHours, "offsetHours");
        // Positive offsets need an explicit plus sign, while negative ones carry their own minus:
        // 3 gives "GMT+3" and -5 gives "GMT-5". Zero gets no sign.
        TimeZone it = TimeZone.getTimeZone("GMT" + (Intrinsics.compare(offsetHours.intValue(), 0) > 0 ? "+" : "") + offsetHours);
        if (it == null) {
            // Falls back to the JVM's default zone if the lookup returns null.
            it = TimeZone.getDefault();
        }
        return it;
    }
}
