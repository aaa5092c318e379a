/*
 * Turns the agencies for a postal code into at most three details, one per type code M, F and P,
 * kept in that order. The remote list comes from GetAgenciesPerPostalCodeAction, each code is
 * looked up synchronously inside map, and codes without a match are dropped.
 */
package com.lordemex.domain.usecase.info;

import com.lordemex.data.service.mios.models.info.AgenciesResponse;
import com.lordemex.data.service.mios.models.info.AgencyDetails;
import com.lordemex.domain.usecase.UseCase;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Observable;

public class GetAgencyDetailsAction implements UseCase<List<AgencyDetails>> {

    private final String postalCode;

    public GetAgencyDetailsAction(String postalCode) {
        this.postalCode = postalCode;
    }

    /**
     * Returns the first agency whose type equals the code ignoring case, or null when the response
     * is null, has no agencies or has no match; blocking returns at once because Observable.from
     * over a list emits synchronously.
     */
    private static AgencyDetails findAgencyByType(AgenciesResponse agenciesResponse, String type) {
        if (agenciesResponse != null && agenciesResponse.agencies.size() > 0) {
            return Observable.from(agenciesResponse.agencies)
                    .filter(agencyDetails -> agencyDetails.agencyType.equalsIgnoreCase(type))
                    .toBlocking()
                    .firstOrDefault(null);
        }
        return null;
    }

    @Override
    public Observable<List<AgencyDetails>> execute() {
        return new GetAgenciesPerPostalCodeAction(postalCode).execute()
                .map(agenciesResponse -> Observable.from(Arrays.asList("M", "F", "P"))
                        .map(addressType -> findAgencyByType(agenciesResponse, addressType))
                        .filter(agencyDetails -> agencyDetails != null)
                        .toList()
                        .toBlocking()
                        .firstOrDefault(Collections.emptyList()));
    }

}
