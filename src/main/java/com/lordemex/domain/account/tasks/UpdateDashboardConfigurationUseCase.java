/*
 * Sends a DashboardConfiguration for unitId through the last account's credentials service and
 * emits true on success. With no signed-in account, it emits an error instead of false. Service
 * failures are not caught, and no scheduler is applied here.
 */
package com.lordemex.domain.account.tasks;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.accounts.Accounts;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.configuration.DashboardConfiguration;
import com.lordemex.domain.usecase.UseCase;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;
import rx.functions.Func1;

public final class UpdateDashboardConfigurationUseCase implements UseCase<Boolean> {
    private final String unitId;
    private final DashboardConfiguration dashboardConfiguration;

    public UpdateDashboardConfigurationUseCase(
            String unitId,
            DashboardConfiguration dashboardConfiguration) {

        // Null arguments throw at construction.
        Intrinsics.checkNotNullParameter(unitId, "unitId");
        Intrinsics.checkNotNullParameter(dashboardConfiguration, "dashboardConfiguration");

        this.unitId = unitId;
        this.dashboardConfiguration = dashboardConfiguration;
    }

    @Override
    public Observable<Boolean> execute() {
        Accounts accounts = Injection.provideAccounts();
        Intrinsics.checkNotNullExpressionValue(accounts, "Injection.provideAccounts()");

        Account account = accounts.getLastAccount();
        if(account != null) {
            Observable result = account.getCredentialsService()
                    .updateDashboardConfiguration(unitId, dashboardConfiguration)
                    .map(MapToTrue.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(result, "account.credentialsServi\u2026            .map { true }");
            return result;
        } else {
            Observable<Boolean> result = Observable.error(new Throwable("Failed to update dashboard configuration. Account is null"));
            Intrinsics.checkNotNullExpressionValue(result, "Observable.error(Throwab\u2026ation. Account is null\"))");
            return result;
        }
    }

    /**
     * This private class takes precedence in this file over the package-level MapToTrue of the
     * same name. It returns true for each item.
     */
    private static final class MapToTrue<T, R> implements Func1<Void, Boolean> {
        public static final MapToTrue INSTANCE = new MapToTrue();

        @Override
        public final Boolean call(Void it) {
            return Boolean.TRUE;
        }
    }
}
