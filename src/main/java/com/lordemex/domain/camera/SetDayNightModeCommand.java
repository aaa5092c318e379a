/*
 * Changes a camera's day/night mode by sending the Camera1 SetDayNightMode action, with the mode
 * string and device number as parameters, through the connection of the controller from
 * Injection.provideNonNullController; the untyped reply is emitted on the RxUtils schedulers.
 */
package com.lordemex.domain.camera;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.Command;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class SetDayNightModeCommand implements UseCase<Object> {

    private final String mode;
    private final String deviceNum;

    public SetDayNightModeCommand(String deviceNum, String mode) {
        this.mode = mode;
        this.deviceNum = deviceNum;
    }

    @Override
    public Observable<Object> execute() {
        Map<String, Object> params = new HashMap<>();
        // Mode is sent exactly as given; this class does not validate it.
        params.put("Mode", mode);
        params.put("DeviceNum", deviceNum);

        Command.Request commandRequest = new Command.Request(
                null,
                "urn:micasaverde-com:serviceId:Camera1",
                "SetDayNightMode",
                params
        );
        // The request is built once in execute(), and every subscription to the returned
        // Observable sends that same request again.
        Observable commandService = Injection
                .provideNonNullController()
                .map(Controller::getControllerConnectionService)
                .flatMap(controllerConnection -> controllerConnection.sendCommand(commandRequest));
        return commandService.compose(RxUtils.applySchedulers());
    }
}
