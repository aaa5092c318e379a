/*
 * Fetches the agencies for a postal code through a MiosRapidResponse client built from the last
 * account's configuration, with the shared RxUtils schedulers applied; GetAgencyDetailsAction
 * builds on its result.
 */
package com.lordemex.domain.usecase.info;

import com.lordemex.data.accounts.Accounts;
import com.lordemex.data.service.mios.http.MiosRapidResponse;
import com.lordemex.data.service.mios.models.info.AgenciesResponse;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class GetAgenciesPerPostalCodeAction implements UseCase<AgenciesResponse> {

    private final String postalCode;

    public GetAgenciesPerPostalCodeAction(String postalCode) {
        this.postalCode = postalCode;
    }

    @Override
    public Observable<AgenciesResponse> execute() {
        // The account is looked up on each execute() call, so the request uses whichever account
        // is last at that moment.
        final Accounts accounts = Accounts.getInstance();
        return new MiosRapidResponse(accounts.getLastAccount().getConfiguration())
                .getAgenciesPerPostalCode(postalCode)
                .compose(RxUtils.applySchedulers());
    }

}
