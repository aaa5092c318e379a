/*
 * Fetches a device's settings for HubDeviceRequests.getDeviceSettings. As the flatMap function,
 * apply builds a ControllerRequest from the body's id, the controller key, the body, the flag and
 * DeviceSettingsResult as reply class. It returns the Single from executeRequest, which flatMap
 * subscribes to.
 */
package com.prilenia.scenes.remote;

import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.ControllerConnectionsService;
import com.lordemex.data.ezlo.hub.nma.models.pojo.DeviceSettingsResult;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.WsRequestBody;
import com.lordemex.data.ezlo.models.ControllerRequest;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceSettingsRequest<T, R> implements Function<ControllerConnectionsService, SingleSource<? extends T>> {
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
        // DeviceSettingsResult.class matches the Single<DeviceSettingsResult> that
        // getDeviceSettings returns through raw generics. The compiler does not link the two, so
        // they must change together.
        return it.executeRequest(new ControllerRequest(id, controllerKey, requestBody, DeviceSettingsResult.class, flag));
    }

    public DeviceSettingsRequest(WsRequestBody requestBody, boolean flag) {
        this.requestBody = requestBody;
        this.flag = flag;
    }
}
