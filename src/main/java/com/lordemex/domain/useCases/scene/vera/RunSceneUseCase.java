/*
 * Starts a scene on the controller by sending a "RunScene" command with the scene id as SceneNum.
 * Unlike the create and delete use cases, it goes through sendCommand rather than postCommand.
 */
package com.lordemex.domain.useCases.scene.vera;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.Command;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class RunSceneUseCase implements UseCase<Object> {

    private final String sceneId;

    public RunSceneUseCase(String sceneId) {
        this.sceneId = sceneId;
    }

    @Override
    public Observable<Object> execute() {
        // The request is built once when execute is called, not for each subscription, so every
        // subscriber to the returned Observable sends that same request.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("SceneNum", sceneId);
        Command.Request request= new Command.Request(
                null,
                "urn:micasaverde-com:serviceId:HomeAutomationGateway1",
                "RunScene",
                parameters
        );
        return Injection.provideNonNullController()
                .map(Controller::getControllerConnectionService)
                .flatMap(service -> service.sendCommand(request))
                .compose(RxUtils.applySchedulers());
    }
}
