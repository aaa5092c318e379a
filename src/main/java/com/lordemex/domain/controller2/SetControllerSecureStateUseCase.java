package com.lordemex.domain.controller2;

import com.lordemex.data.application.Injection;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

/**
 * Turns the current controller's secure mode on or off (its secure_unit request, locally or
 * through the relay, as ControllerRequestsHandler picks).
 */
public class SetControllerSecureStateUseCase implements UseCase<Void> {

    private final boolean isOn;

    public SetControllerSecureStateUseCase(boolean isOn) {
        this.isOn = isOn;
    }

    @Override
    public Observable<Void> execute() {
        return Injection.provideNonNullController()
                .flatMap(controller -> controller.getControllerConnectionService()
                        .executeControllerRequest(requests -> requests.setSecureUnitState(isOn)))
                .compose(RxUtils.applySchedulers());
    }
}
