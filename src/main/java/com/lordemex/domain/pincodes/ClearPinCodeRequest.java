/*
 * Sends a door-lock ClearPin action for one user code on one device and emits the controller's
 * string reply; execute resolves the controller, takes its connection service and posts the
 * parameter map through the keypad pin-code call.
 */
package com.lordemex.domain.pincodes;

import com.lordemex.data.application.Injection;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class ClearPinCodeRequest implements UseCase<String> {

    /**
     * Built once by the constructor and sent unchanged by every execute call, so calling execute
     * again resends the same action.
     */
    private final Map<String, String> params = new HashMap<>();

    public ClearPinCodeRequest(String userCode, String deviceNum) {
        params.put("id", "lu_action");
        params.put("serviceId", "urn:micasaverde-com:serviceId:DoorLock1");
        params.put("DeviceNum", deviceNum);
        params.put("action", "ClearPin");
        params.put("UserCode", userCode);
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
