/*
 * Sends a door-lock SetPin action for one device and emits the controller's string reply; the
 * constructor fills a fixed parameter map and execute posts it through the keypad pin-code call on
 * the controller's connection service.
 */
package com.lordemex.domain.pincodes;

import com.lordemex.data.application.Injection;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class SetPinCodeRequest implements UseCase<String> {

    /**
     * Filled once in the constructor; each execute call posts the same map again, so one instance
     * repeats the same SetPin action.
     */
    private final Map<String,String> params = new HashMap<>();

    public SetPinCodeRequest(String newPinCode, String userCode, String deviceNum) {
        params.put("id","lu_action");
        params.put("serviceId","urn:micasaverde-com:serviceId:DoorLock1");
        params.put("DeviceNum",deviceNum);
        params.put("action","SetPin");
        params.put("UserCodeName",newPinCode);
        params.put("newPin",userCode);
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
