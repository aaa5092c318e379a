package com.lordemex.domain.c.cloud;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.accounts.Accounts;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.CredentialsService;
import com.lordemex.data.service.mios.models.cloud.voi.VoiIntegrationsListData;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.util.RxSchedulersKt;

import i.a.p_2;

import kotlin.c0.e.l_2;

/**
 * Fetches the full integrations list for the most recent account, passed on unfiltered.
 */
public final class GetIntegrationsListUseCase implements UseCase<VoiIntegrationsListData> {
    public p_2<VoiIntegrationsListData> execute() {
        Accounts accounts = Injection.provideAccounts();
        l_2.d(accounts, "Injection.provideAccounts()");
        Account lastAccount = accounts.getLastAccount();
        // Without an account or its credentials service the result is the "Account is null" error,
        // which is returned without applyDefaultSchedulers.
        if (lastAccount != null) {
            CredentialsService credentialsService = lastAccount.getCredentialsService();
            if (credentialsService != null) {
                l_2.d(credentialsService, "Injection.provideAccount\u2026wable(\"Account is null\"))");
                p_2 result = credentialsService.executeApiCloudOperation(ListIntegrationsFunction.INSTANCE);
                l_2.d(result, "credentialsService.execu\u2026ListData>() {})\n        }");
                return RxSchedulersKt.applyDefaultSchedulers(result);
            }
        }
        p_2<VoiIntegrationsListData> error = p_2.error(new Throwable("Account is null"));
        l_2.d(error, "Observable.error(Throwable(\"Account is null\"))");
        return error;
    }
}
