package com.lordemex.domain.account.tasks;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.account.AccountData;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import n.e_2;

public class GetAccountDataUseCase implements UseCase<AccountData> {

    @Override
    public e_2<AccountData> execute() {
        // Errors are replaced by null, so consumers must accept a null AccountData.
        return Injection.provideAccounts().getLastAccount().getCredentialsService().getAccountData()
                .h0(throwable -> null)
                .f(RxUtils.applySchedulers());
    }
}
