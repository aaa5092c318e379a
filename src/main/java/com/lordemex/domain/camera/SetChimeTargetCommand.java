/*
 * Sets a camera's chime target by sending the SetChimeTarget action of the service id below, with
 * Type and DeviceNum parameters, through the non-null controller's connection; the untyped reply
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

public class SetChimeTargetCommand implements UseCase<Object> {

    private final Integer type;
    private final String deviceNum;

    public SetChimeTargetCommand(String deviceNum, Integer type) {
        this.type = type;
        this.deviceNum = deviceNum;
    }

    @Override
    public Observable<Object> execute() {
        Map<String, Object> params = new HashMap<>();
        // Type stays an Integer in the map, while the other camera commands put only strings; a
        // null type is stored as null.
        params.put("Type", type);
        params.put("DeviceNum", deviceNum);

        Command.Request commandRequest = new Command.Request(
                null,
                "urn:micasaverde-com:serviceId:EzvizCamera1",
                "SetChimeTarget",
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
