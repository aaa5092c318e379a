/*
 * Removes every asterisk from the input string as a plain literal match, not a pattern, so "1.2*"
 * becomes "1.2". A null input fails the intrinsic check with an exception.
 */
package com.prilenia.ui.pincode;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import rx.functions.Func1;

final class AsteriskStripper<T, R> implements Func1<String, String> {
    public static final AsteriskStripper INSTANCE = new AsteriskStripper<>();

    @Override
    public final String call(String str) {
        Intrinsics.checkNotNullExpressionValue(str, "it");
        return StringsKt.replace(str, "*", "", false);
    }
}
