package com.lordemex.domain.account.tasks;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.accounts.Accounts;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.configuration.DashboardConfiguration;
import com.lordemex.domain.usecase.UseCase;

import kotlin.c0.e.l_2;

import n.e_2;
import n.n.f_2;

public final class UpdateDashboardConfigurationUseCase implements UseCase<Boolean> {
    private final String unitId;
    private final DashboardConfiguration dashboardConfiguration;

    public UpdateDashboardConfigurationUseCase(
            String unitId,
            DashboardConfiguration dashboardConfiguration) {

        l_2.e(unitId, "unitId");
        l_2.e(dashboardConfiguration, "dashboardConfiguration");

        this.unitId = unitId;
        this.dashboardConfiguration = dashboardConfiguration;
    }

    @Override
    public e_2<Boolean> execute() {
        Accounts accounts = Injection.provideAccounts();
        l_2.d(accounts, "Injection.provideAccounts()");

        Account account = accounts.getLastAccount();
        // With no last account the result is an error, not false.
        if(account != null) {
            e_2 result = account.getCredentialsService()
                    .updateDashboardConfiguration(unitId, dashboardConfiguration)
                    .X(MapToTrue.INSTANCE);
            l_2.d(result, "account.credentialsServi\u2026            .map { true }");
            return result;
        } else {
            e_2<Boolean> result = e_2.B(new Throwable("Failed to update dashboard configuration. Account is null"));
            l_2.d(result, "Observable.error(Throwab\u2026ation. Account is null\"))");
            return result;
        }
    }

    /**
     * Private copy of the package-level MapToTrue. It ignores the Void item and always yields
     * TRUE.
     */
    private static final class MapToTrue<T, R> implements f_2<Void, Boolean> {
        public static final MapToTrue INSTANCE = new MapToTrue();

        @Override
        public final Boolean call(Void it) {
            return Boolean.TRUE;
        }
    }
}
