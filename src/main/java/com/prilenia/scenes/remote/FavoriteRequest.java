package com.prilenia.scenes.remote;

import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.ControllerConnectionsService;
import com.lordemex.data.ezlo.hub.nma.models.pojo.Favorite;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.WsRequestBody;
import com.lordemex.data.ezlo.models.ControllerRequest;

import i.a.c0;
import i.a.h0.n_2;

import kotlin.c0.e.l_2;

/**
 * Wraps a favorites body. The reply type is Favorite, and the body's id is reused as the request
 * id.
 */
public final class FavoriteRequest<T, R> implements n_2<ControllerConnectionsService, c0<? extends T>> {
    final WsRequestBody requestBody;
    final boolean flag;

    @Override
    public final c0<? extends T> apply(ControllerConnectionsService it) {
        l_2.e(it, "it");
        String id = requestBody.getId();
        // The key is fetched when apply runs, not at construction. A null result is replaced
        // before the ControllerRequest is built.
        String controllerKey = Injection.provideControllerKey();
        if (controllerKey == null) {
            controllerKey = "";
        }
        l_2.d(controllerKey, "Injection.provideControllerKey() ?: \"\"");
        return it.executeRequest(new ControllerRequest(id, controllerKey, requestBody, Favorite.class, flag));
    }

    public FavoriteRequest(WsRequestBody requestBody, boolean flag) {
        this.requestBody = requestBody;
        this.flag = flag;
    }
}
