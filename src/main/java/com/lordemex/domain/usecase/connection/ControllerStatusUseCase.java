package com.lordemex.domain.usecase.connection;

import com.lordemex.data.service.mios.models.controller.ControllerStatus;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

/**
 * The connection status of the current controller, each time it changes. Emits null while no
 * controller is connected.
 */
public class ControllerStatusUseCase implements UseCase<ControllerStatus> {

    @Override
    public Observable<ControllerStatus> execute() {
        return new ControllerUseCase()
                .execute()
                .switchMap(controller -> controller == null
                        ? Observable.<ControllerStatus>just(null)
                        : controller.panelConnectionStatus());
    }
}
