/*
 * Adapts a Kotlin Function1 to an RxJava Consumer: accept invokes the function with the value and
 * discards the result after checking that it is non-null, throwing a NullPointerException
 * otherwise.
 */
package com.prilenia.ui8.adddevice.wifisetup;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class FunctionConsumer implements Consumer {
    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(value), "invoke(...)");
    }
}
