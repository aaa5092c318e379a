/*
 * Sends the body built by HubDeviceRequests.setDeviceSettingValue. apply, the flatMap step, wraps
 * the body's id, the controller key, the body, ResultCommon as reply class and the flag into a
 * ControllerRequest. It returns the Single from executeRequest.
 */
package com.prilenia.scenes.remote;

import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.ControllerConnectionsService;
import com.lordemex.data.ezlo.hub.nma.models.pojo.ResultCommon;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.WsRequestBody;
import com.lordemex.data.ezlo.models.ControllerRequest;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class SetDeviceSettingValueRequest<T, R> implements Function<ControllerConnectionsService, SingleSource<? extends T>> {
    /**
     * Reused by every apply.
     */
    final WsRequestBody requestBody;
    final boolean flag;

    @Override
    public final SingleSource<? extends T> apply(ControllerConnectionsService it) {
        Intrinsics.checkNotNullParameter(it, "it");
        String id = requestBody.getId();
        // Resolved at apply time. An absent key is replaced by an empty string before the
        // ControllerRequest is made.
        String controllerKey = Injection.provideControllerKey();
        if (controllerKey == null) {
            controllerKey = "";
        }
        Intrinsics.checkNotNullExpressionValue(controllerKey, "Injection.provideControllerKey() ?: \"\"");
        return it.executeRequest(new ControllerRequest(id, controllerKey, requestBody, ResultCommon.class, flag));
    }

    public SetDeviceSettingValueRequest(WsRequestBody requestBody, boolean flag) {
        this.requestBody = requestBody;
        this.flag = flag;
    }
}
