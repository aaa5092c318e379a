package com.prilenia.ui.wifi.connection;

import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.ItemGateWayUpdated;

import i.a.h0.f_2;

import kotlin.c0.d.l_2;

/**
 * Hands each ItemGateWayUpdated event from the broadcast stream to the callback given to
 * onItemGatewayUpdated.
 */
final class ItemGateWayUpdatedConsumer<T> implements f_2<ItemGateWayUpdated> {
    final l_2 function;

    @Override
    public final void accept(ItemGateWayUpdated it) {
        l_2 callback = function;
        kotlin.c0.e.l_2.d(it, "it");
        callback.invoke(it);
    }

    ItemGateWayUpdatedConsumer(l_2 function) {
        this.function = function;
    }
}
