/*
 * Sends room requests to the hub: delete, rename, create and list. Each method checks its string
 * arguments and has HubReqBodyBuilder build the body on the calling thread. It then flatMaps the
 * connections service single from Injection through the matching request function, with flag
 * false. The chain is subscribed on the network scheduler of the NmaRequestManager and observed on
 * its main scheduler. No request is executed until the returned Single is subscribed.
 */
package com.prilenia.scenes.remote;

import com.prilenia.ui8.mvvm.data.data_source.source.remote.ws.NmaRequestManager;
import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.nma.models.pojo.EzloRoom;
import com.lordemex.data.ezlo.hub.nma.models.pojo.ResultCommon;
import com.lordemex.data.ezlo.hub.nma.models.request.builder.HubReqBodyBuilder;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.WsRequestBody;

import io.reactivex.Single;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RoomRepository {
  /**
   * Used here only to reach its rxSchedulers for subscribeOn and observeOn.
   */
  private final NmaRequestManager requestManager;

  public RoomRepository(NmaRequestManager nmaRequestManager) {
    Intrinsics.checkNotNullParameter(nmaRequestManager, "nmaRequestManager");
    requestManager = nmaRequestManager;
  }

  public final Single<ResultCommon> deleteRoom(String id) {
    Intrinsics.checkNotNullParameter(id, "id");
    NmaRequestManager manager = requestManager;
    WsRequestBody body = HubReqBodyBuilder.INSTANCE.deleteRoom(id);
    // The request runs inside flatMap on the network scheduler. The ResultCommon, or an error,
    // reaches subscribers on the main scheduler.
    Single result = Injection.provideControllerConnectionsService().flatMap(new DeleteRoomRequestFunction<>(body, false)).subscribeOn(manager.getRxSchedulers().getNetwork()).observeOn(manager.getRxSchedulers().getMain());
    // This check cannot fail, because observeOn always returns a Single.
    Intrinsics.checkNotNullExpressionValue(result, "Injection.provideControl…erveOn(rxSchedulers.main)");
    return result;
  }

  public final Single<ResultCommon> updateRoomName(String id, String name) {
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(name, "name");
    NmaRequestManager manager = requestManager;
    // Both id and name were checked above, so the builder never sees null for either.
    WsRequestBody body = HubReqBodyBuilder.INSTANCE.updateRoomName(id, name);
    // The same chain as deleteRoom, routed through UpdateRoomNameRequestFunction.
    Single result = Injection.provideControllerConnectionsService().flatMap(new UpdateRoomNameRequestFunction<>(body, false)).subscribeOn(manager.getRxSchedulers().getNetwork()).observeOn(manager.getRxSchedulers().getMain());
    Intrinsics.checkNotNullExpressionValue(result, "Injection.provideControl…erveOn(rxSchedulers.main)");
    return result;
  }

  public final Single<ResultCommon> createRoom(String name) {
    Intrinsics.checkNotNullParameter(name, "name");
    NmaRequestManager manager = requestManager;
    WsRequestBody body = HubReqBodyBuilder.INSTANCE.createRoom(name);
    // The same chain, routed through CreateRoomRequestFunction with flag false.
    Single result = Injection.provideControllerConnectionsService().flatMap(new CreateRoomRequestFunction<>(body, false)).subscribeOn(manager.getRxSchedulers().getNetwork()).observeOn(manager.getRxSchedulers().getMain());
    Intrinsics.checkNotNullExpressionValue(result, "Injection.provideControl…erveOn(rxSchedulers.main)");
    return result;
  }

  /**
   * Takes no arguments, so there are no null checks before the body is built.
   */
  public final Single<List<EzloRoom>> listOfRooms() {
    NmaRequestManager manager = requestManager;
    WsRequestBody body = HubReqBodyBuilder.INSTANCE.listOfRooms();
    // ListRoomsRequestFunction asks for a List result instead of ResultCommon. The raw Single is
    // returned as Single<List<EzloRoom>> without any element check here.
    Single result = Injection.provideControllerConnectionsService().flatMap(new ListRoomsRequestFunction<>(body, false)).subscribeOn(manager.getRxSchedulers().getNetwork()).observeOn(manager.getRxSchedulers().getMain());
    Intrinsics.checkNotNullExpressionValue(result, "Injection.provideControl…erveOn(rxSchedulers.main)");
    return result;
  }
}
