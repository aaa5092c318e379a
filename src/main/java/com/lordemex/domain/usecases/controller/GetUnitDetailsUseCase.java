package com.lordemex.domain.usecases.controller;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.configuration.Controller;
import com.lordemex.domain.util.RxSchedulersKt;

import io.reactivex.Single;

/**
 * The details of one controller (unit), as the controller details service of the last account
 * reports them.
 */
public class GetUnitDetailsUseCase {

    public Single<Controller.Details> load(String pkDevice) {
        Account account = Injection.provideAccounts().getLastAccount();
        if (account == null) {
            return Single.error(new Throwable("Account is null"));
        }
        return RxSchedulersKt.applyDefaultSchedulersSingle(
                account.getControllerDetailsService().getControllerDetails(pkDevice));
    }
}
