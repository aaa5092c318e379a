/*
 * Fetches weather data for one controller, identified by its pk, through the last account's
 * credentials service.
 */
package com.lordemex.domain.account.tasks;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.account.ControllerWeatherRequest;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class ControllerWeatherLoader implements UseCase<ControllerWeatherRequest.GetData> {

    private final String controllerPk;

    public ControllerWeatherLoader(String controllerPk) {
        this.controllerPk = controllerPk;
    }

    @Override
    public Observable<ControllerWeatherRequest.GetData> execute() {
        // A null pk short-circuits to an error stream carrying a NullPointerException before any
        // account lookup; otherwise the request runs on the shared schedulers.
        return controllerPk != null ? Injection.provideAccounts().getLastAccount()
                .getCredentialsService()
                .getControllerWeatherData(controllerPk)
                .compose(RxUtils.applySchedulers()) : Observable.error(new NullPointerException("no pk controller found!"));
    }
}
