/*
 * Sends a dashboard_set request for the given argument and reports success as a Boolean.
 * setDashboard resolves the latest account, runs SetDashboardRequestFunction through its
 * credentials service, discards the parsed reply through ToTrueFunction, and applies the injected
 * schedulers.
 */
package com.lordemex.domain.useCases.dashboard.custom;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.CredentialsService;
import com.lordemex.data.service.mios.http.ApiCloudOperation;
import com.lordemex.data.service.mios.models.cloud.common.CloudRequest;
import com.lordemex.data.service.mios.models.cloud.dashboard.SetDashboardRequestParams;
import com.lordemex.domain.util.AppRxSchedulers;
import com.lordemex.domain.util.RxSchedulersKt;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * A use case that sets a dashboard
 */
public final class SetDashboardUseCase {

    private final AppRxSchedulers rxSchedulers;

    public SetDashboardUseCase(AppRxSchedulers rxSchedulers) {
        this.rxSchedulers = rxSchedulers;
    }

    /**
     * Emits true for each successful reply; a missing account or credentials service returns an
     * error stream and sends nothing.
     */
    public Observable<Boolean> setDashboard(String args) {
        Observable<Boolean> result;
        Account account = Injection.provideAccounts().getLastAccount();
        if (account != null) {
            CredentialsService credentialsService = account.getCredentialsService();
            if (credentialsService != null) {
                result = credentialsService.executeApiCloudOperation(new SetDashboardRequestFunction(args))
                        .map(ToTrueFunction.INSTANCE);
                result = RxSchedulersKt.applySchedulers(result, rxSchedulers);
            } else {
                result = Observable.error(new Throwable("Account is null"));
            }
        } else {
            result = Observable.error(new Throwable("Account is null"));
        }
        return result;
    }

    /**
     * Carries the argument string into the request as the first field of
     * SetDashboardRequestParams; the other fields are constants or null.
     */
    private static class SetDashboardRequestFunction implements Function<ApiCloudOperation, Observable<Object>> {

        private final String args;

        public SetDashboardRequestFunction(String args) {
            this.args = args;
        }

        @Override
        public Observable<Object> apply(ApiCloudOperation cloudOperation) {
            return cloudOperation.postApiCloudService(
                    new CloudRequest<>("dashboard_set", new SetDashboardRequestParams(args, null, 1, null, null, null), "1"),
                    new SetDashboardTypeReference());
        }

        /**
         * The reply is parsed as a plain Object because its content is never inspected.
         */
        private static class SetDashboardTypeReference extends TypeReference<Object> {

        }
    }

    /**
     * Ignores its input, so any parsed reply, whatever its shape, maps to true.
     */
    private static class ToTrueFunction implements Function<Object, Boolean> {

        static final ToTrueFunction INSTANCE = new ToTrueFunction();

        @Override
        public Boolean apply(Object o) {
            return true;
        }
    }

}
