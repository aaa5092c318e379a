/*
 * Fetches the contents of one alert, chosen by id, source and index, through the credentials
 * service of the account returned by getLastAccount, and applies the shared schedulers from
 * RxUtils.
 */
package com.lordemex.domain.alerts;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.alerts.Alert;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class AlertContentUseCase implements UseCase<Alert> {
    private final String alertSource;
    private final int alertIndex;
    private final String alertId;

    public AlertContentUseCase(String alertId, String alertSource, int alertIndex) {
        this.alertId = alertId;
        this.alertSource = alertSource;
        this.alertIndex = alertIndex;
    }

    @Override
    public Observable<Alert> execute() {
        // If there is no last account, nothing is thrown here: the returned Observable ends with a
        // NullPointerException, so subscribers see it in onError.
        Account account = Injection.provideAccounts().getLastAccount();
        return account != null ? account.getCredentialsService().getAlertContents(alertId, alertSource, alertIndex).compose(RxUtils.applySchedulers())
                               : Observable.error(new NullPointerException("null last account!"));
    }
}
