/*
 * Requests the device list for HubDeviceRequests.getDevices. apply builds a ControllerRequest from
 * the body's id, the controller key, the body, DevicesOfEzlo as reply class and the flag, and
 * returns the Single from executeRequest. DevicesExtractor later unwraps the list inside the
 * reply.
 */
package com.prilenia.scenes.remote;

import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.ControllerConnectionsService;
import com.lordemex.data.ezlo.hub.nma.models.pojo.DevicesOfEzlo;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.WsRequestBody;
import com.lordemex.data.ezlo.models.ControllerRequest;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class DevicesRequest<T, R> implements Function<ControllerConnectionsService, SingleSource<? extends T>> {
    final WsRequestBody requestBody;
    final boolean flag;

    @Override
    public final SingleSource<? extends T> apply(ControllerConnectionsService it) {
        Intrinsics.checkNotNullParameter(it, "it");
        String id = requestBody.getId();
        String controllerKey = Injection.provideControllerKey();
        if (controllerKey == null) {
            controllerKey = "";
        }
        Intrinsics.checkNotNullExpressionValue(controllerKey, "Injection.provideControllerKey() ?: \"\"");
        // DevicesOfEzlo.class must match what DevicesExtractor takes. The raw flatMap leaves the
        // compiler unable to check that pair.
        return it.executeRequest(new ControllerRequest(id, controllerKey, requestBody, DevicesOfEzlo.class, flag));
    }

    public DevicesRequest(WsRequestBody requestBody, boolean flag) {
        this.requestBody = requestBody;
        this.flag = flag;
    }
}
