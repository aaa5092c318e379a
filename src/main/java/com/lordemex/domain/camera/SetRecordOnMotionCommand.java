/*
 * Sets a camera's record-on-motion value by sending the Camera1 SetRecordOnMotion action with
 * Value and DeviceNum parameters through the non-null controller's connection; the untyped reply
 * is emitted on the RxUtils schedulers.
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

public class SetRecordOnMotionCommand implements UseCase<Object> {

    private final String value;
    private final String deviceNum;

    public SetRecordOnMotionCommand(String deviceNum, String value) {
        this.value = value;
        this.deviceNum = deviceNum;
    }

    @Override
    public Observable<Object> execute() {
        Map<String, Object> params = new HashMap<>();
        // value is forwarded as given under the generic key "Value", not a named key like Mode or
        // Sensitivity in the other camera commands.
        params.put("Value", value);
        params.put("DeviceNum", deviceNum);

        Command.Request commandRequest = new Command.Request(
                null,
                "urn:micasaverde-com:serviceId:Camera1",
                "SetRecordOnMotion",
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
