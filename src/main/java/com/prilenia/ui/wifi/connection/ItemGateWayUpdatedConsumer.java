/*
 * Adapts a Kotlin one-argument function into an RxJava Consumer, so each ItemGateWayUpdated event
 * passed to accept is handed to that function.
 */
package com.prilenia.ui.wifi.connection;

import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.ItemGateWayUpdated;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class ItemGateWayUpdatedConsumer<T> implements Consumer<ItemGateWayUpdated> {
    final Function1 function;

    @Override
    public final void accept(ItemGateWayUpdated it) {
        Function1 callback = function;
        // A null event fails here with a NullPointerException before the callback runs, so the
        // function only ever receives non-null events.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
        callback.invoke(it);
    }

    ItemGateWayUpdatedConsumer(Function1 function) {
        this.function = function;
    }
}
