package com.lordemex.domain.c.cloud;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.accounts.Accounts;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.CredentialsService;
import com.lordemex.data.service.mios.models.cloud.voi.VoiDeviceItem;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.util.RxSchedulersKt;

import i.a.p_2;

import java.util.List;

import kotlin.c0.e.l_2;

/**
 * Lists the devices for the most recent account, keeping only the device list from the response.
 */
public final class GetVoiDevicesUseCase implements UseCase<List<? extends VoiDeviceItem>> {
    public p_2<List<VoiDeviceItem>> execute() {
        Accounts accounts = Injection.provideAccounts();
        l_2.d(accounts, "Injection.provideAccounts()");
        Account lastAccount = accounts.getLastAccount();
        // A missing account and an account without a credentials service both end in the same
        // "Account is null" error.
        if (lastAccount != null) {
            CredentialsService credentialsService = lastAccount.getCredentialsService();
            if (credentialsService != null) {
                l_2.d(credentialsService, "Injection.provideAccount\u2026wable(\"Account is null\"))");
                p_2 result = credentialsService.executeApiCloudOperation(ListDevicesFunction.INSTANCE)
                        .map(DeviceListExtractor.INSTANCE);
                l_2.d(result, "credentialsService.execu\u2026     }.map { it.devices }");
                return RxSchedulersKt.applyDefaultSchedulers(result);
            }
        }
        // This error path skips applyDefaultSchedulers, so it reaches subscribers on the
        // subscribing thread.
        p_2<List<VoiDeviceItem>> error = p_2.error(new Throwable("Account is null"));
        l_2.d(error, "Observable.error(Throwable(\"Account is null\"))");
        return error;
    }
}
