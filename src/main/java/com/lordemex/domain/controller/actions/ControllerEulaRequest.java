/*
 * Fetches the controller EULA through Accounts and returns it with the shared scheduler transform
 * applied.
 */
package com.lordemex.domain.controller.actions;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.mqtt.models.ControllerEula;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class ControllerEulaRequest implements UseCase<ControllerEula> {
    @Override // com.lordemex.domain.usecase.UseCase
    public Observable<ControllerEula> execute() {
        return Injection.provideAccounts().getEula().compose(RxUtils.applySchedulers());
    }
}
