/*
 * Fetches the configuration of one integration, picked by the uuid given at construction, from the
 * cloud service. execute() takes the last account's credentials service and has it post an
 * "integrations-config" request that lists only this uuid. From the reply's integrations map it
 * keeps just that uuid's entry, and it delivers the result on the default io/main-thread
 * schedulers. If there is no account or no credentials service, the returned Observable fails with
 * "Account is null" instead.
 */
package com.lordemex.domain.c.cloud;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.accounts.Accounts;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.CredentialsService;
import com.lordemex.data.service.mios.http.ApiCloudOperation;
import com.lordemex.data.service.mios.models.cloud.common.CloudRequest;
import com.lordemex.data.service.mios.models.cloud.voi.VoiIntegrationConfigData;
import com.lordemex.data.service.mios.models.cloud.voi.VoiIntegrationConfigParams;
import com.lordemex.data.service.mios.models.cloud.voi.VoiIntegrationsConfigListData;
import com.lordemex.domain.usecase.Rx2UseCase;
import com.lordemex.domain.util.RxSchedulersKt;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

public final class GetIntegrationConfigUseCase implements Rx2UseCase<VoiIntegrationConfigData> {
    /**
     * Used twice: as the only element of the request's uuid list, and as the key looked up in the
     * reply map.
     */
    private final String uuid;

    public GetIntegrationConfigUseCase(String uuid) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        this.uuid = uuid;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public Observable<VoiIntegrationConfigData> execute() {
        Accounts accounts = Injection.provideAccounts();
        Intrinsics.checkNotNullExpressionValue(accounts, "Injection.provideAccounts()");
        Account lastAccount = accounts.getLastAccount();
        // A missing account and a missing credentials service both fall through to the same
        // "Account is null" error below.
        if (lastAccount != null) {
            CredentialsService credentialsService = lastAccount.getCredentialsService();
            if (credentialsService != null) {
                Intrinsics.checkNotNullExpressionValue(credentialsService, "Injection.provideAccount\u2026wable(\"Account is null\"))");
                Observable result = credentialsService.executeApiCloudOperation(
                        new Function<ApiCloudOperation, Observable<VoiIntegrationConfigData>>() {

                            @Override
                            public final Observable<VoiIntegrationConfigData> apply(ApiCloudOperation apiCloudOperation) {
                                Intrinsics.checkNotNullParameter(apiCloudOperation, "apiCloudOperation");
                                // The request is decoded through IntegrationsConfigTypeRef, so the
                                // map step receives a VoiIntegrationsConfigListData and not raw
                                // response text.
                                return apiCloudOperation.postApiCloudService(
                                        new CloudRequest<>("integrations-config",
                                                new VoiIntegrationConfigParams(kotlin.collections.CollectionsKt.listOf(GetIntegrationConfigUseCase.this.getUuid())), "1"), new IntegrationsConfigTypeRef()).map(
                                        new Function<VoiIntegrationsConfigListData, VoiIntegrationConfigData>() {
                                            // Kotlin's getValue throws NoSuchElementException when
                                            // the uuid is absent from the map. Inside map that
                                            // becomes onError on the returned Observable, not a
                                            // null item.
                                            @Override
                                            public final VoiIntegrationConfigData apply(VoiIntegrationsConfigListData it) {
                                                Intrinsics.checkNotNullParameter(it, "it");
                                                // The response may hold several integrations; only
                                                // the entry keyed by uuid is passed on, through
                                                // MapsKt.h.
                                                return MapsKt.getValue(it.getIntegrations(), GetIntegrationConfigUseCase.this.getUuid());
                                            }
                                        });
                            }
                        });
                Intrinsics.checkNotNullExpressionValue(result, "credentialsService.execu\u2026etValue(uuid) }\n        }");
                // The request is subscribed on the io scheduler and the result arrives on the
                // Android main thread, so callers need no scheduling of their own.
                return RxSchedulersKt.applyDefaultSchedulers(result);
            }
        }
        // Observable.error reports the failure to subscribers through onError, so a missing
        // account does not make execute() itself throw.
        Observable<VoiIntegrationConfigData> error = Observable.error(new Throwable("Account is null"));
        Intrinsics.checkNotNullExpressionValue(error, "Observable.error(Throwable(\"Account is null\"))");
        return error;
    }
}
