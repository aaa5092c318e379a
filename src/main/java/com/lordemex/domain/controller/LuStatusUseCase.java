/*
 * Returns the injected controller's status stream, unchanged, from its connection service's status
 * provider; SendEmergencyEventUseCase reads localTime from it.
 */
package com.lordemex.domain.controller;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.userdata.http.lustatus.LuStatusResponse;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class LuStatusUseCase implements UseCase<LuStatusResponse> {

    @Override
    public Observable<LuStatusResponse> execute() {
        return Injection.provideController().getControllerConnectionService().getLuStatusProvider().getLuStatusObservable();
    }
}
