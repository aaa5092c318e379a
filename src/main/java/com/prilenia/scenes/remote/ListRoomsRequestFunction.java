/*
 * Turns the controller connections service into one list-rooms request. When the service single
 * emits, apply wraps the stored body, its id, the current controller key, the List class and the
 * stored flag in a ControllerRequest, and returns what executeRequest yields.
 * RoomRepository.listOfRooms is the caller here, and it passes flag false.
 */
package com.prilenia.scenes.remote;

import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.ControllerConnectionsService;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.WsRequestBody;
import com.lordemex.data.ezlo.models.ControllerRequest;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Executes the request body on the controller connection, keyed by the current controller.
 */
public final class ListRoomsRequestFunction<T, R> implements Function<ControllerConnectionsService, SingleSource<? extends T>> {
  final WsRequestBody requestBody;

  final boolean flag;

  @Override public final SingleSource<? extends T> apply(ControllerConnectionsService it) {
    Intrinsics.checkNotNullParameter(it, "it");
    String requestId = requestBody.getId();
    String key = Injection.provideControllerKey();
    // A null controller key becomes an empty string, so the ControllerRequest never receives null.
    // The key is read each time apply runs.
    String safeKey = key == null ? "" : key;
    Intrinsics.checkNotNullExpressionValue(safeKey, "Injection.provideControllerKey() ?: \"\"");
    WsRequestBody body = requestBody;
    // List.class carries no element type, so nothing here checks that the result holds the
    // EzloRoom items that listOfRooms declares.
    Class resultClass = List.class;
    boolean requestFlag = flag;
    return it.executeRequest(new ControllerRequest<>(requestId, safeKey, body, resultClass, requestFlag));
  }

  public ListRoomsRequestFunction(WsRequestBody requestBody, boolean flag) {
    this.requestBody = requestBody;
    this.flag = flag;
  }
}
