/*
 * Requests favorites for HubDeviceRequests.getFavorites. As the flatMap function, apply wraps the
 * body's id, the current controller key, the body, Favorite as reply class and the flag into a
 * ControllerRequest. It returns the Single from executeRequest.
 */
package com.prilenia.scenes.remote;

import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.ControllerConnectionsService;
import com.lordemex.data.ezlo.hub.nma.models.pojo.Favorite;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.WsRequestBody;
import com.lordemex.data.ezlo.models.ControllerRequest;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteRequest<T, R> implements Function<ControllerConnectionsService, SingleSource<? extends T>> {
    final WsRequestBody requestBody;
    final boolean flag;

    @Override
    public final SingleSource<? extends T> apply(ControllerConnectionsService it) {
        // RxJava never emits null, so this check does not fail on a normal emission.
        Intrinsics.checkNotNullParameter(it, "it");
        String id = requestBody.getId();
        // Fetched on each apply. When no key is provided, an empty string is sent in its place.
        String controllerKey = Injection.provideControllerKey();
        if (controllerKey == null) {
            controllerKey = "";
        }
        Intrinsics.checkNotNullExpressionValue(controllerKey, "Injection.provideControllerKey() ?: \"\"");
        return it.executeRequest(new ControllerRequest(id, controllerKey, requestBody, Favorite.class, flag));
    }

    public FavoriteRequest(WsRequestBody requestBody, boolean flag) {
        this.requestBody = requestBody;
        this.flag = flag;
    }
}
