package com.lordemex.domain.interactors.regions;

import com.lordemex.data.accounts.Accounts;
import com.lordemex.data.service.mios.http.MiosRapidResponse;
import com.lordemex.data.service.mios.models.info.RegionsResponse;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

/**
 * The regions (states) of a country, by its numeric country code, for the monitoring service's
 * location form; asked of the same server as its time zones and postal codes.
 */
public class GetRegionsPerCountryUseCase implements UseCase<RegionsResponse> {

    private final long countryId;

    public GetRegionsPerCountryUseCase(long countryId) {
        this.countryId = countryId;
    }

    @Override
    public Observable<RegionsResponse> execute() {
        final Accounts accounts = Accounts.getInstance();
        return new MiosRapidResponse(accounts.getLastAccount().getConfiguration())
                .getRegionsPerCountry(countryId)
                .compose(RxUtils.applySchedulers());
    }

}
