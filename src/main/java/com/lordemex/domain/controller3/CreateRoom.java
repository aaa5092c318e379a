/*
 * Creates a room with the given name on the current controller. The request goes through the
 * controller's connection service, and the controller's String reply is emitted on the schedulers
 * from RxUtils.
 */
package com.lordemex.domain.controller3;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class CreateRoom implements UseCase<String> {
    private final String roomName;

    public CreateRoom(final String roomName) {
        this.roomName = roomName;
    }

    @Override
    public Observable<String> execute() {
        // The room name is forwarded unchanged; it is not checked here for null or empty.
        return Injection.provideNonNullController()
                .map(Controller::getControllerConnectionService)
                .flatMap(connectionService -> connectionService.executeControllerRequest(encryptedController -> encryptedController.createRoom(roomName)))
                .compose(RxUtils.applySchedulers());
    }
}
