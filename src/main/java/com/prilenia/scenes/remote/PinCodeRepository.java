/*
 * Sends pin-code changes to the hub. Each public method first checks its reference arguments and
 * has HubReqBodyBuilder build a WsRequestBody on the calling thread. It then flatMaps the
 * connections service single from Injection through the matching request function, with flag
 * false. The request function runs only when the returned Single is subscribed. Each new
 * subscription reruns the chain with the same prebuilt body. Work is subscribed on the network
 * scheduler of the NmaRequestManager and delivered on its main scheduler.
 */
package com.prilenia.scenes.remote;

import com.prilenia.ui8.mvvm.data.data_source.source.remote.ws.NmaRequestManager;
import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.nma.models.pojo.ResultCommon;
import com.lordemex.data.ezlo.hub.nma.models.request.builder.HubReqBodyBuilder;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.WsRequestBody;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.pincodes.AddRestrictionModel;
import com.lordemex.data.models.devices.pincodes.PinCode;
import com.lordemex.data.service.mios.ws.atom_device.pin_code.RestrictionPinCodeMap;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class PinCodeRepository {
  /**
   * Used here only for its rxSchedulers; no request goes through it directly.
   */
  private final NmaRequestManager requestManager;

  public PinCodeRepository(NmaRequestManager nmaRequestManager) {
    Intrinsics.checkNotNullParameter(nmaRequestManager, "nmaRequestManager");
    requestManager = nmaRequestManager;
  }

  /**
   * Each null check throws before any body is built, so a null pinCode or itemId never reaches the
   * builder.
   */
  public final Single<ResultCommon> addPinCode(PinCode pinCode, String itemId) {
    Intrinsics.checkNotNullParameter(pinCode, "pinCode");
    Intrinsics.checkNotNullParameter(itemId, "itemId");
    NmaRequestManager manager = requestManager;
    WsRequestBody body = HubReqBodyBuilder.INSTANCE.addNewPinCode(pinCode, itemId);
    // subscribeOn moves the subscription, and with it the flatMap step that runs executeRequest,
    // onto the network scheduler. observeOn then hands the ResultCommon, or any error, to
    // subscribers on the main scheduler.
    Single result = Injection.provideControllerConnectionsService().flatMap(new AddPinCodeRequestFunction<>(body, false)).subscribeOn(manager.getRxSchedulers().getNetwork()).observeOn(manager.getRxSchedulers().getMain());
    // This check cannot fail, because observeOn always returns a Single.
    Intrinsics.checkNotNullExpressionValue(result, "Injection.provideControl…erveOn(rxSchedulers.main)");
    return result;
  }

  public final Single<ResultCommon> addRestrictionPinCode(AddRestrictionModel restrictionModel,
      RestrictionPinCodeMap oldPinCodeRestriction, String itemDaily, String itemWeekly) {
    Intrinsics.checkNotNullParameter(restrictionModel, "restrictionModel");
    Intrinsics.checkNotNullParameter(oldPinCodeRestriction, "oldPinCodeRestriction");
    Intrinsics.checkNotNullParameter(itemDaily, "itemDaily");
    Intrinsics.checkNotNullParameter(itemWeekly, "itemWeekly");
    NmaRequestManager manager = requestManager;
    // The builder receives the previous restriction map together with the daily and weekly items.
    // All four were checked just above.
    WsRequestBody body = HubReqBodyBuilder.INSTANCE.addRestrictionPinCode(restrictionModel, oldPinCodeRestriction, itemDaily, itemWeekly);
    // The same network-then-main chain as addPinCode, routed through
    // AddRestrictionRequestFunction.
    Single result = Injection.provideControllerConnectionsService().flatMap(new AddRestrictionRequestFunction<>(body, false)).subscribeOn(manager.getRxSchedulers().getNetwork()).observeOn(manager.getRxSchedulers().getMain());
    Intrinsics.checkNotNullExpressionValue(result, "Injection.provideControl…erveOn(rxSchedulers.main)");
    return result;
  }

  public final Single<ResultCommon> removePinCode(PinCode pinCode, String itemId) {
    Intrinsics.checkNotNullParameter(pinCode, "pinCode");
    Intrinsics.checkNotNullParameter(itemId, "itemId");
    NmaRequestManager manager = requestManager;
    WsRequestBody body = HubReqBodyBuilder.INSTANCE.removePinCode(pinCode, itemId);
    // The same chain, routed through RemovePinCodeRequestFunction so the body goes out with the
    // ResultCommon result class.
    Single result = Injection.provideControllerConnectionsService().flatMap(new RemovePinCodeRequestFunction<>(body, false)).subscribeOn(manager.getRxSchedulers().getNetwork()).observeOn(manager.getRxSchedulers().getMain());
    Intrinsics.checkNotNullExpressionValue(result, "Injection.provideControl…erveOn(rxSchedulers.main)");
    return result;
  }

  /**
   * type and reset are primitives and go straight to the builder. The other three arguments pass
   * through Intrinsics.checkNotNullParameter first.
   */
  public final Single<ResultCommon> deleteRestrictionPinCode(String itemId, String userCode, int type,
      boolean reset, RestrictionPinCodeMap oldPinCodeRestriction) {
    Intrinsics.checkNotNullParameter(itemId, "itemId");
    Intrinsics.checkNotNullParameter(userCode, "userCode");
    Intrinsics.checkNotNullParameter(oldPinCodeRestriction, "oldPinCodeRestriction");
    NmaRequestManager manager = requestManager;
    // Building the body happens on the calling thread, before subscribeOn takes effect. Only the
    // flatMap step and its upstream run on the network scheduler.
    WsRequestBody body = HubReqBodyBuilder.INSTANCE.deleteRestrictionPinCode(itemId, userCode, type, reset, oldPinCodeRestriction);
    // The same chain again, routed through DeleteRestrictionRequestFunction with flag false.
    Single result = Injection.provideControllerConnectionsService().flatMap(new DeleteRestrictionRequestFunction<>(body, false)).subscribeOn(manager.getRxSchedulers().getNetwork()).observeOn(manager.getRxSchedulers().getMain());
    Intrinsics.checkNotNullExpressionValue(result, "Injection.provideControl…erveOn(rxSchedulers.main)");
    return result;
  }
}
