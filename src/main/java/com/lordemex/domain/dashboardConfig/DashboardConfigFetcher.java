/*
 * Loads the dashboard configuration for one unit from the most recent account's credentials
 * service. It rejects a null result through DashboardConfigNullGuard, and returns an error stream
 * when there is no account.
 */
package com.lordemex.domain.dashboardConfig;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.accounts.Accounts;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.configuration.DashboardConfiguration;
import com.lordemex.domain.usecase.UseCase;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;

public final class DashboardConfigFetcher implements UseCase<DashboardConfiguration> {
    private final String unitId;

    public DashboardConfigFetcher(String unitId) {
        // A null unitId throws here, when the object is built, not later inside the stream.
        Intrinsics.checkNotNullParameter(unitId, "unitId");
        this.unitId = unitId;
    }

    @Override // com.lordemex.domain.usecase.UseCase
    public Observable<DashboardConfiguration> execute() {
        Accounts accounts = Injection.provideAccounts();
        Intrinsics.checkNotNullExpressionValue(accounts, "Injection.provideAccounts()");
        Account lastAccount = accounts.getLastAccount();
        if (lastAccount != null) {
            // Mapping through the shared guard turns a null configuration into onError, so
            // subscribers only ever receive non-null values. No scheduler transform is applied.
            Observable<DashboardConfiguration> configuration = lastAccount.getCredentialsService().getDashboardConfiguration(this.unitId).map(DashboardConfigNullGuard.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(configuration, "account.credentialsServi\u2026uration\n                }");
            return configuration;
        }
        // A missing account is reported as an error item instead of a thrown exception, so callers
        // handle both failures the same way.
        Observable<DashboardConfiguration> error = Observable.error(new Throwable("Failed to retrieve dashboard configuration. Account is null"));
        Intrinsics.checkNotNullExpressionValue(error, "Observable.error(Throwab\u2026ation. Account is null\"))");
        return error;
    }
}
