/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer: each accept call passes the item to
 * the callback, and it throws if the callback returns null.
 */
package com.prilenia.pincodes.restriction;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class CallbackConsumer implements Consumer {
    private final Function1 callback;

    CallbackConsumer(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object t) {
        Intrinsics.checkNotNullExpressionValue(this.callback.invoke(t), "invoke(...)");
    }
}
