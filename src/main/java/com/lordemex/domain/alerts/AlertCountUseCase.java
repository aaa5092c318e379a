package com.lordemex.domain.alerts;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.alerts.AlertCountResponse;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class AlertCountUseCase implements UseCase<AlertCountResponse> {
    private final String accountId;
    private final Long endTime;
    private final Long startTime;
    private final Long limit;

    /**
     * The values reach getAlertsCount in the positions given here, which it reads as limit, start,
     * end (AlertsFragment gives no limit and its start time third); null values are passed on unchanged.
     */
    public AlertCountUseCase(String accountId, Long startTime, Long limit, Long endTime) {
        this.accountId = accountId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.limit = limit;
    }

    @Override
    public Observable<AlertCountResponse> execute() {
        return Injection.provideAccounts().getLastAccount()
                .getCredentialsService().getAlertsCount(accountId, startTime, limit, endTime)
                .compose(RxUtils.applySchedulers());
    }
}
