package com.lordemex.domain.controller2;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.http.controller.ControllerRequests;
import com.lordemex.data.service.mios.models.controller.ControllerConnectionType;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

/**
 * How the current controller is reached: LOCAL when its requests go to its address on the LAN,
 * RELAY when they go through the relay server.
 */
public class GetConnectionTypeAction implements UseCase<ControllerConnectionType> {

    @Override
    public Observable<ControllerConnectionType> execute() {
        return Injection.provideNonNullController()
                .flatMap(controller -> controller.getControllerConnectionService()
                        .executeControllerRequest(ControllerRequests::isControllerLocalIP))
                .map(isLocal -> isLocal ? ControllerConnectionType.LOCAL : ControllerConnectionType.RELAY)
                .compose(RxUtils.applySchedulers());
    }
}
