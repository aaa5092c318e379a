/*
 * Saves a scene on the controller by serializing it to JSON and posting a "create" command.
 * execute serializes the scene, builds the request and gets the non-null controller from
 * Injection. It then posts the request through the controller's connection service and replaces
 * the result with the scene itself. Errors from serialization or from the post reach the
 * subscriber through the chain.
 */
package com.lordemex.domain.useCases.scene.vera;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.Command;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpScene;
import com.lordemex.data.utils.Json;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class CreateSceneUseCase implements UseCase<HttpScene> {

    private final HttpScene scene;

    public CreateSceneUseCase(HttpScene scene) {
        this.scene = scene;
    }

    /**
     * Sends id "scene" and json holding the serialized scene. The null first argument and the
     * gateway service id are passed through unchanged.
     */
    private Command.Request buildCreateRequest(String sceneJson) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("id", "scene");
        parameters.put("json", sceneJson);
        return new Command.Request(
                null,
                "urn:micasaverde-com:serviceId:HomeAutomationGateway1",
                "create",
                parameters
        );
    }

    @Override
    public Observable<HttpScene> execute() {
        // Observable.just captures the use case's scene object, so each subscription serializes
        // whatever state that object has at that moment.
        return Observable.just(scene)
                .map(scene -> {
                    // The lambda cannot throw the checked JsonProcessingException, so it prints
                    // the trace and throws the unchecked value returned by rx.exceptions.Exceptions.c.
                    try {
                        return Json.get().toJson(scene);
                    } catch (JsonProcessingException e) {
                        e.printStackTrace();
                        throw rx.exceptions.Exceptions.propagate(e);
                    }
                })
                .flatMap(sceneString -> {
                    Command.Request createCommand = buildCreateRequest(sceneString);
                    return Injection.provideNonNullController()
                            .map(Controller::getControllerConnectionService)
                            .flatMap(connectionService -> connectionService.postCommand(createCommand))
                            .map(command -> scene);
                })
                .compose(RxUtils.applySchedulers());
    }
}
