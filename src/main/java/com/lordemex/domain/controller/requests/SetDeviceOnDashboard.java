/*
 * Sets a device's onDashboard variable to "1" or "0" by sending an lu-variable set request through
 * the current controller's connection service.
 */
package com.lordemex.domain.controller.requests;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.http.controller.ControllerRequests;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class SetDeviceOnDashboard implements UseCase<String> {

    private final String onDashboard;
    private final String deviceNum;

    /**
     * The flag becomes the text the request carries: true is "1" and false is "0". deviceId is
     * stored as the device number.
     */
    public SetDeviceOnDashboard(String deviceId, boolean onDashboard) {
        this.onDashboard = onDashboard ? "1" : "0";
        deviceNum = deviceId;
    }

    @Override
    public Observable<String> execute() {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("DeviceNum", deviceNum);
        parameters.put("Variable", "onDashboard");
        parameters.put("Value", onDashboard);
        // Unlike the authorization-code use case, no serviceId entry is added, so the request
        // carries only DeviceNum, Variable and Value.
        return Injection.provideNonNullController()
                .map(Controller::getControllerConnectionService)
                .flatMap(controllerConnectionService -> controllerConnectionService.executeControllerRequest((ControllerRequests controllerRequests) -> controllerRequests.sendLuVariableSetAction(parameters)))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(RxUtils.applySchedulers());
    }
}
