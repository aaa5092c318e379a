/*
 * Asks a camera device to archive a video by sending the Camera1 service's ArchiveVideo action
 * through the connection of the controller supplied by Injection.provideNonNullController; the
 * command's reply is emitted untyped on the RxUtils schedulers.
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

public class ArchiveVideoCommand implements UseCase<Object> {

    private final String deviceNum;

    public ArchiveVideoCommand(String deviceNum) {
        this.deviceNum = deviceNum;
    }

    @Override
    public Observable<Object> execute() {
        Map<String, Object> params = new HashMap<>();
        params.put("DeviceNum", deviceNum);
        // Format and Duration are fixed strings, so every call sends the same values and only
        // DeviceNum varies.
        params.put("Format", "0");
        params.put("Duration", "20");

        Command.Request commandRequest = new Command.Request(
                null,
                "urn:micasaverde-com:serviceId:Camera1",
                "ArchiveVideo",
                params
        );
        Observable commandService = Injection
                .provideNonNullController()
                .map(Controller::getControllerConnectionService)
                .flatMap(controllerConnection -> controllerConnection.sendCommand(commandRequest));
        return commandService.compose(RxUtils.applySchedulers());
    }
}
