package com.prilenia.scenes.remote;

import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.ControllerConnectionsService;
import com.lordemex.data.ezlo.hub.nma.models.pojo.ItemsOfDevice;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.WsRequestBody;
import com.lordemex.data.ezlo.models.ControllerRequest;

import i.a.c0;
import i.a.h0.n_2;

import kotlin.c0.e.l_2;

/**
 * Wraps the items body. The reply type must stay ItemsOfDevice, because ItemsExtractor in the same
 * chain expects that type.
 */
public final class ItemsRequest<T, R> implements n_2<ControllerConnectionsService, c0<? extends T>> {
    final WsRequestBody requestBody;
    final boolean flag;

    @Override
    public final c0<? extends T> apply(ControllerConnectionsService it) {
        l_2.e(it, "it");
        String id = requestBody.getId();
        // The key is fetched on each apply call rather than stored. A null key is sent as an empty
        // string.
        String controllerKey = Injection.provideControllerKey();
        if (controllerKey == null) {
            controllerKey = "";
        }
        l_2.d(controllerKey, "Injection.provideControllerKey() ?: \"\"");
        return it.executeRequest(new ControllerRequest(id, controllerKey, requestBody, ItemsOfDevice.class, flag));
    }

    public ItemsRequest(WsRequestBody requestBody, boolean flag) {
        this.requestBody = requestBody;
        this.flag = flag;
    }
}
