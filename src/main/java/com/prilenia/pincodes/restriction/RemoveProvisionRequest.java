/*
 * Turns a controller connection into the call that removes Smart Start provisioning entries. The
 * prebuilt body, its id and the injected controller key go into a ControllerRequest with
 * ResultCommon as the reply type, and the connection's executeRequest result is returned.
 * SmartStartRepository.removeProvisioning uses it.
 */
package com.prilenia.pincodes.restriction;

import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.ControllerConnectionsService;
import com.lordemex.data.ezlo.hub.nma.models.pojo.ResultCommon;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.WsRequestBody;
import com.lordemex.data.ezlo.models.ControllerRequest;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

public final class RemoveProvisionRequest<T, R> implements Function<ControllerConnectionsService, SingleSource<? extends T>> {
    final WsRequestBody requestBody;
    final boolean flag;

    public RemoveProvisionRequest(WsRequestBody requestBody, boolean flag) {
        this.requestBody = requestBody;
        this.flag = flag;
    }

    @Override
    public final SingleSource<? extends T> apply(ControllerConnectionsService it) {
        String id = this.requestBody.getId();
        String provideControllerKey = Injection.provideControllerKey();
        if (provideControllerKey == null) {
            provideControllerKey = "";
        }
        // The flag given at construction travels unchanged into the ControllerRequest; the
        // repository always passes false.
        return it.executeRequest(new ControllerRequest(id, provideControllerKey, this.requestBody, ResultCommon.class, this.flag));
    }
}
