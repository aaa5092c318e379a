/*
 * Fetches a device's triggers for HubDeviceRequests.getDeviceTriggers. apply is the flatMap step:
 * it packs the body's id, the controller key, the body, Triggers as reply class and the flag into
 * a ControllerRequest and returns the Single from executeRequest.
 */
package com.prilenia.scenes.remote;

import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.ControllerConnectionsService;
import com.lordemex.data.ezlo.hub.nma.models.pojo.Triggers;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.WsRequestBody;
import com.lordemex.data.ezlo.models.ControllerRequest;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceTriggersRequest<T, R> implements Function<ControllerConnectionsService, SingleSource<? extends T>> {
    /**
     * Built once per call of getDeviceTriggers and reused by every apply of this instance.
     */
    final WsRequestBody requestBody;
    final boolean flag;

    @Override
    public final SingleSource<? extends T> apply(ControllerConnectionsService it) {
        Intrinsics.checkNotNullParameter(it, "it");
        String id = requestBody.getId();
        // Looked up at apply time, not in the constructor. A null key becomes an empty string
        // before the request is built.
        String controllerKey = Injection.provideControllerKey();
        if (controllerKey == null) {
            controllerKey = "";
        }
        Intrinsics.checkNotNullExpressionValue(controllerKey, "Injection.provideControllerKey() ?: \"\"");
        return it.executeRequest(new ControllerRequest(id, controllerKey, requestBody, Triggers.class, flag));
    }

    public DeviceTriggersRequest(WsRequestBody requestBody, boolean flag) {
        this.requestBody = requestBody;
        this.flag = flag;
    }
}
