/*
 * Deletes a controller room by its id. A parameter map is sent through the controller's connection
 * service, and the String reply is emitted on the RxUtils schedulers.
 */
package com.lordemex.domain.controller3;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class DeleteRoom implements UseCase<String> {
    private final String roomId;

    public DeleteRoom(final String roomId) {
        this.roomId = roomId;
    }

    @Override
    public Observable<String> execute() {
        return Injection.provideNonNullController()
                .map(Controller::getControllerConnectionService)
                .flatMap(connectionService -> connectionService.executeControllerRequest(encryptedController -> {
                    // The map holds id=room and action=delete, plus the room id. For roomId "5" it
                    // is {id=room, action=delete, room=5}.
                    Map<String, String> parameters = new HashMap<>();
                    parameters.put("id", "room");
                    parameters.put("action", "delete");
                    parameters.put("room", roomId);

                    // RenameRoom sends its request through the same createCamera call, so only the
                    // map's entries differ between the two.
                    return encryptedController.createCamera(parameters);
                }))
                .compose(RxUtils.applySchedulers());

    }
}
