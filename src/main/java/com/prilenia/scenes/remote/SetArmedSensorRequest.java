package com.prilenia.scenes.remote;

import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.ControllerConnectionsService;
import com.lordemex.data.ezlo.hub.nma.models.pojo.ResultCommon;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.WsRequestBody;
import com.lordemex.data.ezlo.models.ControllerRequest;

import i.a.c0;
import i.a.h0.n_2;

import kotlin.c0.e.l_2;

/**
 * Carries the armed-sensor body for one device. The reply type is ResultCommon, and the request id
 * is taken from the body.
 */
public final class SetArmedSensorRequest<T, R> implements n_2<ControllerConnectionsService, c0<? extends T>> {
    final WsRequestBody requestBody;
    final boolean flag;

    @Override
    public final c0<? extends T> apply(ControllerConnectionsService it) {
        l_2.e(it, "it");
        String id = requestBody.getId();
        // The key is fetched per apply call, so a later key applies to later runs. Null becomes an
        // empty string.
        String controllerKey = Injection.provideControllerKey();
        if (controllerKey == null) {
            controllerKey = "";
        }
        l_2.d(controllerKey, "Injection.provideControllerKey() ?: \"\"");
        return it.executeRequest(new ControllerRequest(id, controllerKey, requestBody, ResultCommon.class, flag));
    }

    public SetArmedSensorRequest(WsRequestBody requestBody, boolean flag) {
        this.requestBody = requestBody;
        this.flag = flag;
    }
}
