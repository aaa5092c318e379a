/*
 * Renames a controller room. It builds a parameter map with the room id and the new name, sends it
 * through the controller's connection service, and emits the String reply on the RxUtils
 * schedulers.
 */
package com.lordemex.domain.controller3;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class RenameRoom implements UseCase<String> {
    private final String roomName;
    private final String roomId;

    /**
     * The id comes first and the name second; both are Strings, so swapping them at a call site
     * still compiles but sends the wrong values.
     */
    public RenameRoom(final String roomId, final String roomName) {
        this.roomId = roomId;
        this.roomName = roomName;
    }

    @Override
    public Observable<String> execute() {
        return Injection.provideNonNullController()
                .map(Controller::getControllerConnectionService)
                .flatMap(connectionService -> connectionService.executeControllerRequest(encryptedController -> {
                    Map<String, String> parameters = new HashMap<>();
                    // The map uses the same id and room keys as DeleteRoom, with action=rename and
                    // an extra name entry. For "5" and "Kitchen" it is {id=room, action=rename,
                    // room=5, name=Kitchen}.
                    parameters.put("id", "room");
                    parameters.put("action", "rename");
                    parameters.put("room", roomId);
                    parameters.put("name", roomName);

                    return encryptedController.createCamera(parameters);
                }))
                .compose(RxUtils.applySchedulers());

    }
}
