/*
 * Requests items for HubDeviceRequests.getItems. apply turns the connection service into the
 * Single from executeRequest for a ControllerRequest of the body's id, the controller key, the
 * body, ItemsOfDevice as reply class and the flag. ItemsExtractor then pulls the list out.
 */
package com.prilenia.scenes.remote;

import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.ControllerConnectionsService;
import com.lordemex.data.ezlo.hub.nma.models.pojo.ItemsOfDevice;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.WsRequestBody;
import com.lordemex.data.ezlo.models.ControllerRequest;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ItemsRequest<T, R> implements Function<ControllerConnectionsService, SingleSource<? extends T>> {
    final WsRequestBody requestBody;
    final boolean flag;

    @Override
    public final SingleSource<? extends T> apply(ControllerConnectionsService it) {
        Intrinsics.checkNotNullParameter(it, "it");
        String id = requestBody.getId();
        // Read fresh on each apply.
        String controllerKey = Injection.provideControllerKey();
        if (controllerKey == null) {
            controllerKey = "";
        }
        Intrinsics.checkNotNullExpressionValue(controllerKey, "Injection.provideControllerKey() ?: \"\"");
        // ItemsOfDevice.class has to stay in step with ItemsExtractor's input type, which the raw
        // flatMap call does not check.
        return it.executeRequest(new ControllerRequest(id, controllerKey, requestBody, ItemsOfDevice.class, flag));
    }

    public ItemsRequest(WsRequestBody requestBody, boolean flag) {
        this.requestBody = requestBody;
        this.flag = flag;
    }
}
