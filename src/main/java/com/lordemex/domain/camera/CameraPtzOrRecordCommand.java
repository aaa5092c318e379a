/*
 * Sends a camera command chosen by a string code: codes "0" and "1" become record requests through
 * the controller connection, and any other code is used as an action name of the PanTiltZoom1
 * service and run by ExecuteDeviceCommand. Both paths emit a String; the pan/tilt path turns any
 * result into an empty string.
 */
package com.lordemex.domain.camera;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.controller.requests.ExecuteDeviceCommand;

import rx.Observable;

public class CameraPtzOrRecordCommand implements UseCase<String> {

    private final String deviceNum;
    private final String command;

    public CameraPtzOrRecordCommand(String deviceNum, String command) {
        this.deviceNum = deviceNum;
        this.command = command;
    }

    @Override
    public Observable<String> execute() {
        // command must not be null: a switch on a String throws NullPointerException for null,
        // synchronously inside execute().
        switch (command) {
            case "0":
            case "1":
                return Injection.provideNonNullController()
                        .map(Controller::getControllerConnectionService)
                        .flatMap(node -> node.executeControllerRequest(requests -> {
                            // Only "0" or "1" can reach this inner switch, so its default branch
                            // handles code "1" with its own fixed arguments.
                            switch (command) {
                                case "0":
                                    return requests.sendCameraRecordCommand(
                                            deviceNum,
                                            "0",
                                            20,
                                            "med"
                                    );
                                default:
                                    //1
                                    return requests.sendCameraRecordCommand(
                                            deviceNum,
                                            "1",
                                            30,
                                            "high"
                                    );
                            }
                        }))
                        .compose(RxUtils.applySchedulers());
            default:
                // No RxUtils scheduler transformer is applied on this path; threading follows
                // ExecuteDeviceCommand.execute().
                return new ExecuteDeviceCommand(
                        command,
                        deviceNum,
                        "urn:micasaverde-com:serviceId:PanTiltZoom1",
                        null
                )
                        .execute()
                        .map((Object o) -> "");
        }
    }
}
