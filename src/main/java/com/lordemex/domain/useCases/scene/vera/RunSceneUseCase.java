package com.lordemex.domain.useCases.scene.vera;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.Command;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import java.util.HashMap;
import java.util.Map;

import n.e_2;

public class RunSceneUseCase implements UseCase<Object> {

    private final String sceneId;

    public RunSceneUseCase(String sceneId) {
        this.sceneId = sceneId;
    }

    /**
     * Running a scene uses the SceneNum parameter and sendCommand, while create and delete use id
     * and scene parameters and postCommand.
     */
    @Override
    public e_2<Object> execute() {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("SceneNum", sceneId);
        Command.Request request= new Command.Request(
                null,
                "urn:micasaverde-com:serviceId:HomeAutomationGateway1",
                "RunScene",
                parameters
        );
        return Injection.provideNonNullController()
                .X(Controller::getControllerConnectionService)
                .H(service -> service.sendCommand(request))
                .f(RxUtils.applySchedulers());
    }
}
