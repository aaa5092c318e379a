/*
 * Fetches the controllers' Wi-Fi list through Accounts and returns it with the shared scheduler
 * transform applied.
 */
package com.lordemex.domain.controller.actions;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.mqtt.models.ControllersWifiArray;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class ControllersListRequest implements UseCase<ControllersWifiArray> {
    @Override // com.lordemex.domain.usecase.UseCase
    public Observable<ControllersWifiArray> execute() {
        return Injection.provideAccounts().getControllersList().compose(RxUtils.applySchedulers());
    }
}
