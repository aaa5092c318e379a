package com.prilenia.ui.wifi.connection;

import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.DeviceRemoved;

import i.a.h0.f_2;

import kotlin.c0.d.l_2;

/**
 * Hands each DeviceRemoved event from the broadcast stream to the callback given to
 * onDeviceRemoved.
 */
final class DeviceRemovedConsumer<T> implements f_2<DeviceRemoved> {
    final l_2 function;

    @Override
    public final void accept(DeviceRemoved it) {
        l_2 callback = function;
        kotlin.c0.e.l_2.d(it, "it");
        callback.invoke(it);
    }

    DeviceRemovedConsumer(l_2 function) {
        this.function = function;
    }
}
