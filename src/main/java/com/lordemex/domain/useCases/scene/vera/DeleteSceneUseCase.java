/*
 * Removes a scene from the controller by posting a "delete" command with the scene's id through
 * the current controller's connection service. The request is built inside flatMap, so a new one
 * is created for each controller emission. The result is whatever postCommand emits, delivered on
 * the RxUtils schedulers.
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

public class DeleteSceneUseCase implements UseCase<Object> {

    private final String sceneId;

    public DeleteSceneUseCase(String sceneId) {
        this.sceneId = sceneId;
    }

    private Command.Request buildDeleteRequest() {
        Map<String, Object> parameters = new HashMap<>();
        // "id" names the object type, and "scene" carries the id of the scene to delete.
        parameters.put("id", "scene");
        parameters.put("scene", sceneId);
        return new Command.Request(
                null,
                "urn:micasaverde-com:serviceId:HomeAutomationGateway1",
                "delete",
                parameters);
    }

    @Override
    public Observable<Object> execute() {
        return Injection.provideNonNullController()
                .map(Controller::getControllerConnectionService)
                .flatMap(connectionService -> connectionService.postCommand(buildDeleteRequest()))
                .compose(RxUtils.applySchedulers());
    }
}
