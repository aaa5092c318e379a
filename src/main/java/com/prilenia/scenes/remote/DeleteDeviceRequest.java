/*
 * Sends the delete body built by HubDeviceRequests.deleteDevice. apply runs when the connection
 * service Single emits. It wraps the body into a ControllerRequest with ResultCommon as reply
 * class and the given flag, then returns the Single from executeRequest, which flatMap follows.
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

public final class DeleteDeviceRequest<T, R> implements Function<ControllerConnectionsService, SingleSource<? extends T>> {
    final WsRequestBody requestBody;
    /**
     * Set to false by HubDeviceRequests and passed unchanged as the last ControllerRequest
     * argument.
     */
    final boolean flag;

    @Override
    public final SingleSource<? extends T> apply(ControllerConnectionsService it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The request id is taken from the body itself, not generated here.
        String id = requestBody.getId();
        // An unknown controller key is sent as an empty string
        String controllerKey = Injection.provideControllerKey();
        if (controllerKey == null) {
            controllerKey = "";
        }
        Intrinsics.checkNotNullExpressionValue(controllerKey, "Injection.provideControllerKey() ?: \"\"");
        return it.executeRequest(new ControllerRequest(id, controllerKey, requestBody, ResultCommon.class, flag));
    }

    public DeleteDeviceRequest(WsRequestBody requestBody, boolean flag) {
        this.requestBody = requestBody;
        this.flag = flag;
    }
}
