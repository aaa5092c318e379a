/*
 * Sends a prepared body to the hub as a ControllerRequest with a ResultCommon reply;
 * disableHouseModeSharing passes an instance to flatMap on the connections service.
 */
package com.prilenia.scenes.remote;

import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.ControllerConnectionsService;
import com.lordemex.data.ezlo.hub.nma.models.pojo.ResultCommon;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.WsRequestBody;
import com.lordemex.data.ezlo.models.ControllerRequest;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

public final class RemoveAlarmToBeArmedRequest<T, R> implements Function<ControllerConnectionsService, SingleSource<? extends T>> {
    final WsRequestBody body;
    final boolean retry;

    @Override
    public final SingleSource<? extends T> apply(ControllerConnectionsService it) {
        // Looked up on each apply, so the key in force at subscription time is used; a null key is
        // sent as an empty string.
        String key = Injection.provideControllerKey();
        Class responseType = ResultCommon.class;
        return it.executeRequest(new ControllerRequest<>(this.body.getId()
                , key == null ? "" : key
                , this.body
                , responseType
                , this.retry));
    }

    /**
     * Arguments are stored unchecked; a null body throws only when apply calls getId.
     */
    public RemoveAlarmToBeArmedRequest(WsRequestBody body,
                                       boolean retry
    ) {

        this.body = body;
        this.retry = retry;
    }
}
