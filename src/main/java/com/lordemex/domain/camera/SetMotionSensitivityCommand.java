/*
 * Sets a camera's motion sensitivity: the sensitivity string and device number go into a Camera1
 * command, sent through the connection of the non-null controller from Injection, and the reply is
 * emitted as an untyped Object on the RxUtils schedulers.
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

public class SetMotionSensitivityCommand implements UseCase<Object> {

    private final String sensitivity;
    private final String deviceNum;

    public SetMotionSensitivityCommand(String deviceNum, String sensitivity) {
        this.sensitivity = sensitivity;
        this.deviceNum = deviceNum;
    }

    @Override
    public Observable<Object> execute() {
        Map<String, Object> params = new HashMap<>();
        // Sensitivity is forwarded as given, with no range check.
        params.put("Sensitivity", sensitivity);
        params.put("DeviceNum", deviceNum);

        // The action name SetMotionSensorSensitivity differs from the class name, so trace it by
        // this string rather than by the class name.
        Command.Request commandRequest = new Command.Request(
                null,
                "urn:micasaverde-com:serviceId:Camera1",
                "SetMotionSensorSensitivity",
                params
        );
        Observable commandService = Injection
                .provideNonNullController()
                .map(Controller::getControllerConnectionService)
                .flatMap(controllerConnection -> controllerConnection.sendCommand(commandRequest));
        return commandService.compose(RxUtils.applySchedulers());
    }
}
