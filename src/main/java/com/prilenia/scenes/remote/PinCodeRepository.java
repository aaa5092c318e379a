package com.prilenia.scenes.remote;

import com.prilenia.ui8.mvvm.data.data_source.source.remote.ws.NmaRequestManager;
import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.nma.models.pojo.ResultCommon;
import com.lordemex.data.ezlo.hub.nma.models.request.builder.HubReqBodyBuilder;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.WsRequestBody;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.pincodes.AddRestrictionModel;
import com.lordemex.data.models.devices.pincodes.PinCode;
import com.lordemex.data.service.mios.ws.atom_device.pin_code.RestrictionPinCodeMap;

import i.a.y;

import kotlin.c0.e.l_2;

/**
 * Sends pin code and restriction requests to the current controller. requestManager is used only
 * for the schedulers of each chain.
 */
public final class PinCodeRepository {
  private final NmaRequestManager requestManager;

  public PinCodeRepository(NmaRequestManager nmaRequestManager) {
    l_2.e(nmaRequestManager, "nmaRequestManager");
    requestManager = nmaRequestManager;
  }

  /**
   * The body is built once, when this method runs. Every subscription to the result therefore
   * sends the same body and request id.
   */
  public final y<ResultCommon> addPinCode(PinCode pinCode, String itemId) {
    l_2.e(pinCode, "pinCode");
    l_2.e(itemId, "itemId");
    NmaRequestManager manager = requestManager;
    WsRequestBody body = HubReqBodyBuilder.INSTANCE.addNewPinCode(pinCode, itemId);
    // The connection service is looked up when this method is called, not when the result is
    // subscribed.
    y result = Injection.provideControllerConnectionsService().r(new AddPinCodeRequestFunction<>(body, false)).J(manager.getRxSchedulers().c()).y(manager.getRxSchedulers().b());
    l_2.d(result, "Injection.provideControl…erveOn(rxSchedulers.main)");
    return result;
  }

  /**
   * The builder receives the old restriction map together with the new model. itemDaily and
   * itemWeekly are passed to it unchanged.
   */
  public final y<ResultCommon> addRestrictionPinCode(AddRestrictionModel restrictionModel,
      RestrictionPinCodeMap oldPinCodeRestriction, String itemDaily, String itemWeekly) {
    l_2.e(restrictionModel, "restrictionModel");
    l_2.e(oldPinCodeRestriction, "oldPinCodeRestriction");
    l_2.e(itemDaily, "itemDaily");
    l_2.e(itemWeekly, "itemWeekly");
    NmaRequestManager manager = requestManager;
    WsRequestBody body = HubReqBodyBuilder.INSTANCE.addRestrictionPinCode(restrictionModel, oldPinCodeRestriction, itemDaily, itemWeekly);
    y result = Injection.provideControllerConnectionsService().r(new AddRestrictionRequestFunction<>(body, false)).J(manager.getRxSchedulers().c()).y(manager.getRxSchedulers().b());
    l_2.d(result, "Injection.provideControl…erveOn(rxSchedulers.main)");
    return result;
  }

  /**
   * Same chain as addPinCode; only the builder call and the request function class differ.
   */
  public final y<ResultCommon> removePinCode(PinCode pinCode, String itemId) {
    l_2.e(pinCode, "pinCode");
    l_2.e(itemId, "itemId");
    NmaRequestManager manager = requestManager;
    WsRequestBody body = HubReqBodyBuilder.INSTANCE.removePinCode(pinCode, itemId);
    y result = Injection.provideControllerConnectionsService().r(new RemovePinCodeRequestFunction<>(body, false)).J(manager.getRxSchedulers().c()).y(manager.getRxSchedulers().b());
    l_2.d(result, "Injection.provideControl…erveOn(rxSchedulers.main)");
    return result;
  }

  /**
   * type and reset are primitives and go straight to the builder. The other three arguments pass
   * through l_2.e first.
   */
  public final y<ResultCommon> deleteRestrictionPinCode(String itemId, String userCode, int type,
      boolean reset, RestrictionPinCodeMap oldPinCodeRestriction) {
    l_2.e(itemId, "itemId");
    l_2.e(userCode, "userCode");
    l_2.e(oldPinCodeRestriction, "oldPinCodeRestriction");
    NmaRequestManager manager = requestManager;
    WsRequestBody body = HubReqBodyBuilder.INSTANCE.deleteRestrictionPinCode(itemId, userCode, type, reset, oldPinCodeRestriction);
    y result = Injection.provideControllerConnectionsService().r(new DeleteRestrictionRequestFunction<>(body, false)).J(manager.getRxSchedulers().c()).y(manager.getRxSchedulers().b());
    l_2.d(result, "Injection.provideControl…erveOn(rxSchedulers.main)");
    return result;
  }
}
