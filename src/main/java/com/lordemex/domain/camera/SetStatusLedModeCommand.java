/*
 * Sets a camera's status LED mode by sending the Camera1 SetStatusLedMode action, with Mode and
 * DeviceNum parameters, through the connection of the non-null controller from Injection; the
 * untyped reply is emitted on the RxUtils schedulers.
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

public class SetStatusLedModeCommand implements UseCase<Object> {

    private final String mode;
    private final String deviceNum;

    public SetStatusLedModeCommand(String deviceNum, String mode) {
        this.mode = mode;
        this.deviceNum = deviceNum;
    }

    @Override
    public Observable<Object> execute() {
        Map<String, Object> params = new HashMap<>();
        // mode is forwarded as given; this class does not check its value.
        params.put("Mode", mode);
        params.put("DeviceNum", deviceNum);

        Command.Request commandRequest = new Command.Request(
                null,
                "urn:micasaverde-com:serviceId:Camera1",
                "SetStatusLedMode",
                params
        );
        // Each subscription runs the flatMap again and so sends the command again.
        Observable commandService = Injection
                .provideNonNullController()
                .map(Controller::getControllerConnectionService)
                .flatMap(controllerConnection -> controllerConnection.sendCommand(commandRequest));
        return commandService.compose(RxUtils.applySchedulers());
    }
}
