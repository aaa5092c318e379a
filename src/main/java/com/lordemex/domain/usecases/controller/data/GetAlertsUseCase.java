package com.lordemex.domain.usecases.controller.data;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.alerts.Alert;
import com.lordemex.domain.alerts.AlertQuery;
import com.lordemex.domain.alerts.AlertsUseCase;
import com.lordemex.domain.usecase.UseCase;

import java.util.List;

import rx.Observable;

/**
 * The newest alerts of the current controller, as the dashboard asks them: the first page of 10,
 * of every category. Fails when there is no controller.
 */
public class GetAlertsUseCase implements UseCase<List<Alert>> {

    @Override
    public Observable<List<Alert>> execute() {
        return Injection.provideNonNullController()
                .flatMap(controller -> new AlertsUseCase(buildQuery(controller)).execute());
    }

    private static AlertQuery buildQuery(Controller controller) {
        AlertQuery.Builder builder = new AlertQuery.Builder();
        builder.setAccountId(controller.getControllerKey());
        builder.setCategory(null);
        builder.setPageNumber(0);
        builder.setPageSize(10);
        builder.setSearchText("Desc");
        return builder.build();
    }
}
