package com.lordemex.domain.alerts;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.Injection;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import n.e_2;

public class DeleteAlertsUseCase implements UseCase<Boolean> {
    private final String alertIds;

    public DeleteAlertsUseCase(String alertIds) {
        this.alertIds = alertIds;
    }

    /**
     * Without a last account the result is an error with NullPointerException. Otherwise the reply
     * is reduced to a boolean: any result maps to true and any throwable to false.
     */
    @Override
    public e_2<Boolean> execute() {
        Account account = Injection.provideAccounts().getLastAccount();
        return account != null ? account.getCredentialsService().deleteAlerts(alertIds).f(RxUtils.applySchedulers())
                               .X(result -> true)
                               .h0(throwable -> false) : e_2.B(new NullPointerException("null last account!"));
    }
}
