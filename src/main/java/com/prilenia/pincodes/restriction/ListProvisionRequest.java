/*
 * Turns a controller connection into the call that lists Smart Start provisioning. apply builds a
 * ControllerRequest from the request body's id, the injected controller key and the body itself,
 * sets SmartStartProvisioning as the reply type, and returns the connection's executeRequest
 * result. SmartStartRepository.getSmartStartProvisioning flatMaps into it.
 */
package com.prilenia.pincodes.restriction;

import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.ControllerConnectionsService;
import com.lordemex.data.ezlo.hub.nma.models.pojo.SmartStartProvisioning;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.WsRequestBody;
import com.lordemex.data.ezlo.models.ControllerRequest;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

public final class ListProvisionRequest<T, R> implements Function<ControllerConnectionsService, SingleSource<? extends T>> {
    final WsRequestBody requestBody;
    final boolean flag;

    public ListProvisionRequest(WsRequestBody requestBody, boolean flag) {
        this.requestBody = requestBody;
        this.flag = flag;
    }

    @Override
    public final SingleSource<? extends T> apply(ControllerConnectionsService it) {
        String id = this.requestBody.getId();
        String provideControllerKey = Injection.provideControllerKey();
        // A null controller key becomes an empty string before the request is built.
        if (provideControllerKey == null) {
            provideControllerKey = "";
        }
        return it.executeRequest(new ControllerRequest(id, provideControllerKey, this.requestBody, SmartStartProvisioning.class, this.flag));
    }
}
