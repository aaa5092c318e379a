package com.prilenia.scenes.remote;

import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.ControllerConnectionsService;
import com.lordemex.data.ezlo.hub.nma.models.pojo.ResultCommon;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.WsRequestBody;
import com.lordemex.data.ezlo.models.ControllerRequest;

import i.a.c0;
import i.a.h0.n_2;

import kotlin.c0.e.l_2;

/**
 * Executes the request body on the controller connection, keyed by the current controller.
 */
public final class AddPinCodeRequestFunction<T, R> implements n_2<ControllerConnectionsService, c0<? extends T>> {
  final WsRequestBody requestBody;

  final boolean flag;

  @Override public final c0<? extends T> apply(ControllerConnectionsService it) {
    l_2.e(it, "it");
    // The request id comes from the body, so the request and its body always carry the same id.
    String requestId = requestBody.getId();
    String key = Injection.provideControllerKey();
    // A null controller key becomes an empty string, so ControllerRequest never receives null.
    String safeKey = key == null ? "" : key;
    l_2.d(safeKey, "Injection.provideControllerKey() ?: \"\"");
    WsRequestBody body = requestBody;
    // Matches the ResultCommon type declared by addPinCode.
    Class resultClass = ResultCommon.class;
    boolean requestFlag = flag;
    return it.executeRequest(new ControllerRequest<>(requestId, safeKey, body, resultClass, requestFlag));
  }

  public AddPinCodeRequestFunction(WsRequestBody requestBody, boolean flag) {
    this.requestBody = requestBody;
    this.flag = flag;
  }
}
