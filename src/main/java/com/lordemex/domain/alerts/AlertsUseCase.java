/*
 * Runs an alert list request built from an AlertQuery through the last account's credentials
 * service. It passes all fourteen query fields in the constructor's order and applies the shared
 * schedulers.
 */
package com.lordemex.domain.alerts;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.alerts.Alert;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import java.util.List;

import rx.Observable;

public class AlertsUseCase implements UseCase<List<Alert>> {
    private final AlertQuery query;

    public AlertsUseCase(AlertQuery query) {
        this.query = query;
    }

    @Override
    public Observable<List<Alert>> execute() {
        Account account = Injection.provideAccounts().getLastAccount();
        // A missing account ends the stream with a plain Throwable, not the NullPointerException
        // that AlertContentUseCase emits, so error handlers should not rely on the exception type.
        if (account == null) return Observable.error(new Throwable("no last account"));
        return account.getCredentialsService().getAlerts(query.accountId, query.deviceId, query.severity, query.category,
                        query.subcategory, query.source, query.sourceType, query.pageSize, query.pageNumber, query.startTime,
                        query.endTime, query.filter, query.sortOrder, query.searchText).compose(RxUtils.applySchedulers());
    }
}
