/*
 * Turns the controller connections service into one delete-room request. When the service single
 * emits, apply wraps the stored body, its id, the current controller key, the ResultCommon class
 * and the stored flag in a ControllerRequest, and returns what executeRequest yields.
 * RoomRepository.deleteRoom is the caller here, and it passes flag false.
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

/**
 * Executes the request body on the controller connection, keyed by the current controller.
 */
public final class DeleteRoomRequestFunction<T, R> implements Function<ControllerConnectionsService, SingleSource<? extends T>> {
  /**
   * Built once by the repository before subscription. Every apply call reuses this same object and
   * its id, so resubscribing sends the same body again.
   */
  final WsRequestBody requestBody;

  final boolean flag;

  @Override public final SingleSource<? extends T> apply(ControllerConnectionsService it) {
    Intrinsics.checkNotNullParameter(it, "it");
    String requestId = requestBody.getId();
    String key = Injection.provideControllerKey();
    // A null controller key becomes an empty string, so the ControllerRequest never receives null.
    // The key is read each time apply runs, not when this object is built.
    String safeKey = key == null ? "" : key;
    Intrinsics.checkNotNullExpressionValue(safeKey, "Injection.provideControllerKey() ?: \"\"");
    WsRequestBody body = requestBody;
    Class resultClass = ResultCommon.class;
    boolean requestFlag = flag;
    return it.executeRequest(new ControllerRequest<>(requestId, safeKey, body, resultClass, requestFlag));
  }

  public DeleteRoomRequestFunction(WsRequestBody requestBody, boolean flag) {
    this.requestBody = requestBody;
    this.flag = flag;
  }
}
