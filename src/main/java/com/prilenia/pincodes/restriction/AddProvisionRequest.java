/*
 * Turns a controller connection into the call that adds a Smart Start provisioning entry. apply
 * wraps the prebuilt request body in a ControllerRequest keyed by the body's id and the injected
 * controller key, and asks the connection to run it expecting a ResultCommon reply.
 * SmartStartRepository passes it to flatMap.
 */
package com.prilenia.pincodes.restriction;

import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.ControllerConnectionsService;
import com.lordemex.data.ezlo.hub.nma.models.pojo.ResultCommon;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.WsRequestBody;
import com.lordemex.data.ezlo.models.ControllerRequest;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

public final class AddProvisionRequest<T, R> implements Function<ControllerConnectionsService, SingleSource<? extends T>> {
    final WsRequestBody requestBody;
    final boolean flag;

    public AddProvisionRequest(WsRequestBody requestBody, boolean flag) {
        this.requestBody = requestBody;
        this.flag = flag;
    }

    @Override
    public final SingleSource<? extends T> apply(ControllerConnectionsService it) {
        String id = this.requestBody.getId();
        String provideControllerKey = Injection.provideControllerKey();
        // A missing controller key is replaced so that ControllerRequest always receives a
        // non-null key.
        if (provideControllerKey == null) {
            provideControllerKey = "";
        }
        return it.executeRequest(new ControllerRequest(id, provideControllerKey, this.requestBody, ResultCommon.class, this.flag));
    }
}
