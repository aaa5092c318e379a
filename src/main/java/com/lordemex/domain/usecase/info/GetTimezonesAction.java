/*
 * Requests the timezone list through a MiosRapidResponse client built from the last account's
 * configuration, read on each execute() call, and passes the response through unchanged with the
 * shared RxUtils schedulers applied.
 */
package com.lordemex.domain.usecase.info;

import com.lordemex.data.accounts.Accounts;
import com.lordemex.data.service.mios.http.MiosRapidResponse;
import com.lordemex.data.service.mios.models.info.TimezonesResponse;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class GetTimezonesAction implements UseCase<TimezonesResponse> {

    @Override
    public Observable<TimezonesResponse> execute() {
        final Accounts accounts = Accounts.getInstance();
        return new MiosRapidResponse(accounts.getLastAccount().getConfiguration())
                .getTimezones()
                .compose(RxUtils.applySchedulers());
    }

}
