package com.prilenia.ui.wifi.connection;

import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.DeviceAdded;

import i.a.h0.f_2;

import kotlin.c0.d.l_2;

/**
 * Hands each DeviceAdded event from the broadcast stream to the callback given to onDeviceAdded.
 */
final class DeviceAddedConsumer<T> implements f_2<DeviceAdded> {
    final l_2 function;

    @Override
    public final void accept(DeviceAdded it) {
        l_2 callback = function;
        kotlin.c0.e.l_2.d(it, "it");
        callback.invoke(it);
    }

    DeviceAddedConsumer(l_2 function) {
        this.function = function;
    }
}
