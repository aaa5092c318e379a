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
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.util.RxSchedulersKt;

import i.a.h0.n_2;
import i.a.p_2;

import kotlin.c0.e.l_2;
import kotlin.y.i0;

/**
 * Fetches the configuration of one integration, identified by the uuid given at construction.
 */
public final class GetIntegrationConfigUseCase implements UseCase<VoiIntegrationConfigData> {
    private final String uuid;

    public GetIntegrationConfigUseCase(String uuid) {
        l_2.e(uuid, "uuid");
        this.uuid = uuid;
    }

    public final String getUuid() {
        return this.uuid;
    }

    /**
     * A missing account or a missing credentials service both give the "Account is null" error,
     * which is returned without applyDefaultSchedulers.
     */
    public p_2<VoiIntegrationConfigData> execute() {
        Accounts accounts = Injection.provideAccounts();
        l_2.d(accounts, "Injection.provideAccounts()");
        Account lastAccount = accounts.getLastAccount();
        if (lastAccount != null) {
            CredentialsService credentialsService = lastAccount.getCredentialsService();
            if (credentialsService != null) {
                l_2.d(credentialsService, "Injection.provideAccount\u2026wable(\"Account is null\"))");
                p_2 result = credentialsService.executeApiCloudOperation(
                        new n_2<ApiCloudOperation, p_2<VoiIntegrationConfigData>>() {

                            @Override
                            public final p_2<VoiIntegrationConfigData> apply(ApiCloudOperation apiCloudOperation) {
                                l_2.e(apiCloudOperation, "apiCloudOperation");
                                // The uuid is used twice: wrapped into the request parameters and
                                // as the key into the returned integrations.
                                return apiCloudOperation.postApiCloudService(
                                        new CloudRequest<>("integrations-config",
                                                new VoiIntegrationConfigParams(kotlin.y.n_2.b(GetIntegrationConfigUseCase.this.getUuid())),
                                                null, 4, null), new IntegrationsConfigTypeRef()).map(
                                        new n_2<VoiIntegrationsConfigListData, VoiIntegrationConfigData>() {
                                            @Override
                                            public final VoiIntegrationConfigData apply(VoiIntegrationsConfigListData it) {
                                                l_2.e(it, "it");
                                                // The response may hold several integrations; only
                                                // the entry keyed by uuid is passed on, through
                                                // i0.h.
                                                return i0.h(it.getIntegrations(), GetIntegrationConfigUseCase.this.getUuid());
                                            }
                                        });
                            }
                        });
                l_2.d(result, "credentialsService.execu\u2026etValue(uuid) }\n        }");
                return RxSchedulersKt.applyDefaultSchedulers(result);
            }
        }
        p_2<VoiIntegrationConfigData> error = p_2.error(new Throwable("Account is null"));
        l_2.d(error, "Observable.error(Throwable(\"Account is null\"))");
        return error;
    }
}
