/*
 * Loads the list of CountryAge entries for one country through the accounts' privacy services
 * operation and emits it on the RxUtils schedulers.
 */
package com.lordemex.domain.privacy;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.privacy.CountryAge;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import java.util.List;

import rx.Observable;

public class CountryAgeListQuery implements UseCase<List<CountryAge>> {
    /**
     * The field is not final, but nothing here reassigns it after construction.
     */
    private int countryId;

    public CountryAgeListQuery(int countryId) {
        this.countryId = countryId;
    }

    @Override
    public Observable<List<CountryAge>> execute() {
        return Injection.provideAccounts().executePrivacyServicesOperation(
                controller -> controller.getCountryAgeList(countryId)).compose(RxUtils.applySchedulers());
    }
}
