/*
 * Sends a door-lock ClearPinValidity action for one user code and slot on one device, emitting the
 * controller's string reply; execute resolves the controller's connection service and posts the
 * fixed parameter map through the keypad pin-code call.
 */
package com.lordemex.domain.pincodes;

import com.lordemex.data.application.Injection;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class ClearPinValidityRequest implements UseCase<String> {

    private final Map<String, String> params = new HashMap<>();

    public ClearPinValidityRequest(String slotId, String deviceNum, String userCode) {
        params.put("id", "lu_action");
        params.put("serviceId", "urn:micasaverde-com:serviceId:DoorLock1");
        params.put("DeviceNum", deviceNum);
        params.put("action", "ClearPinValidity");
        params.put("UserCode", userCode);
        // Unlike the plain ClearPin request, this action also carries the slot, sent under the key
        // slotID.
        params.put("slotID", slotId);
    }

    @Override
    public Observable<String> execute() {
        return Injection.provideNonNullController()
                .map(controller -> controller.getControllerConnectionService())
                .flatMap(controllerConnectionService -> controllerConnectionService.executeControllerRequest(controllerRequests ->
                        controllerRequests.postDataKeyPadPinCode(params)))
                .compose(RxUtils.applySchedulers());
    }
}
