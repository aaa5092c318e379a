/*
 * Retrieves the device list for the last account. ListDevicesFunction issues the request,
 * DeviceListExtractor unwraps the devices from the response, and the result is delivered on the
 * default schedulers. If there is no account or credentials service, subscribers get an "Account
 * is null" error instead.
 */
package com.lordemex.domain.c.cloud;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.accounts.Accounts;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.CredentialsService;
import com.lordemex.data.service.mios.models.cloud.voi.VoiDeviceItem;
import com.lordemex.domain.usecase.Rx2UseCase;
import com.lordemex.domain.util.RxSchedulersKt;

import io.reactivex.Observable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GetVoiDevicesUseCase implements Rx2UseCase<List<VoiDeviceItem>> {
    public Observable<List<VoiDeviceItem>> execute() {
        Accounts accounts = Injection.provideAccounts();
        Intrinsics.checkNotNullExpressionValue(accounts, "Injection.provideAccounts()");
        Account lastAccount = accounts.getLastAccount();
        if (lastAccount != null) {
            CredentialsService credentialsService = lastAccount.getCredentialsService();
            if (credentialsService != null) {
                Intrinsics.checkNotNullExpressionValue(credentialsService, "Injection.provideAccount\u2026wable(\"Account is null\"))");
                // map is chained before applyDefaultSchedulers, so the devices are extracted
                // before observeOn hands anything to the main thread, and only the finished list
                // reaches it.
                Observable result = credentialsService.executeApiCloudOperation(ListDevicesFunction.INSTANCE)
                        .map(DeviceListExtractor.INSTANCE);
                Intrinsics.checkNotNullExpressionValue(result, "credentialsService.execu\u2026     }.map { it.devices }");
                return RxSchedulersKt.applyDefaultSchedulers(result);
            }
        }
        Observable<List<VoiDeviceItem>> error = Observable.error(new Throwable("Account is null"));
        Intrinsics.checkNotNullExpressionValue(error, "Observable.error(Throwable(\"Account is null\"))");
        return error;
    }
}
