/*
 * Serves HubDeviceRequests.getTriggerCapableDevices. apply is run by flatMap when the connection
 * service emits. It builds a ControllerRequest from the body's id, the controller key, the body,
 * DeviceCapableTriggers as reply class and the flag, and returns the Single from executeRequest.
 */
package com.prilenia.scenes.remote;

import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.ControllerConnectionsService;
import com.lordemex.data.ezlo.hub.nma.models.pojo.DeviceCapableTriggers;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.WsRequestBody;
import com.lordemex.data.ezlo.models.ControllerRequest;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class TriggerCapableDevicesRequest<T, R> implements Function<ControllerConnectionsService, SingleSource<? extends T>> {
    final WsRequestBody requestBody;
    final boolean flag;

    @Override
    public final SingleSource<? extends T> apply(ControllerConnectionsService it) {
        Intrinsics.checkNotNullParameter(it, "it");
        String id = requestBody.getId();
        // A null key becomes an empty string.
        String controllerKey = Injection.provideControllerKey();
        if (controllerKey == null) {
            controllerKey = "";
        }
        Intrinsics.checkNotNullExpressionValue(controllerKey, "Injection.provideControllerKey() ?: \"\"");
        // DeviceCapableTriggers.class must match the Single<DeviceCapableTriggers> the caller
        // declares, since the raw flatMap leaves that unchecked.
        return it.executeRequest(new ControllerRequest(id, controllerKey, requestBody, DeviceCapableTriggers.class, flag));
    }

    public TriggerCapableDevicesRequest(WsRequestBody requestBody, boolean flag) {
        this.requestBody = requestBody;
        this.flag = flag;
    }
}
