/*
 * Fetches the list of integrations from the cloud service for the last account. The stateless
 * ListIntegrationsFunction builds the request, and the result is delivered on the default
 * io/main-thread schedulers. When there is no last account, or it has no credentials service, the
 * returned Observable fails with "Account is null" on subscription.
 */
package com.lordemex.domain.c.cloud;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.accounts.Accounts;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.CredentialsService;
import com.lordemex.data.service.mios.models.cloud.voi.VoiIntegrationsListData;
import com.lordemex.domain.usecase.Rx2UseCase;
import com.lordemex.domain.util.RxSchedulersKt;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class GetIntegrationsListUseCase implements Rx2UseCase<VoiIntegrationsListData> {
    public Observable<VoiIntegrationsListData> execute() {
        Accounts accounts = Injection.provideAccounts();
        Intrinsics.checkNotNullExpressionValue(accounts, "Injection.provideAccounts()");
        Account lastAccount = accounts.getLastAccount();
        if (lastAccount != null) {
            CredentialsService credentialsService = lastAccount.getCredentialsService();
            if (credentialsService != null) {
                Intrinsics.checkNotNullExpressionValue(credentialsService, "Injection.provideAccount\u2026wable(\"Account is null\"))");
                // The decoded VoiIntegrationsListData is passed on whole; unlike
                // GetVoiDevicesUseCase, no map step narrows it.
                Observable result = credentialsService.executeApiCloudOperation(ListIntegrationsFunction.INSTANCE);
                Intrinsics.checkNotNullExpressionValue(result, "credentialsService.execu\u2026ListData>() {})\n        }");
                return RxSchedulersKt.applyDefaultSchedulers(result);
            }
        }
        Observable<VoiIntegrationsListData> error = Observable.error(new Throwable("Account is null"));
        Intrinsics.checkNotNullExpressionValue(error, "Observable.error(Throwable(\"Account is null\"))");
        return error;
    }
}
