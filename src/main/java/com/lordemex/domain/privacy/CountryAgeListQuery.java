package com.lordemex.domain.privacy;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.privacy.CountryAge;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import java.util.List;

import n.e_2;

public class CountryAgeListQuery implements UseCase<List<CountryAge>> {
    private int countryId;

    public CountryAgeListQuery(int countryId) {
        this.countryId = countryId;
    }

    @Override
    public e_2<List<CountryAge>> execute() {
        // Fetches the age list for the single countryId given at construction. countryId is not
        // final, but nothing here reassigns it.
        return Injection.provideAccounts().executePrivacyServicesOperation(
                controller -> controller.getCountryAgeList(countryId)).f(RxUtils.applySchedulers());
    }
}
