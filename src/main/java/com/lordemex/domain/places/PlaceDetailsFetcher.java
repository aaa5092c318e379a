/*
 * Use case that looks up details for one place through the Google Maps Places endpoint. It builds
 * a new service from MiosRestRetrofitFactory on every execute call and returns the call's
 * Observable with RxUtils.applySchedulers composed in. The place id and API key are fixed at
 * construction, with the id as the first argument.
 */
package com.lordemex.domain.places;

import com.lordemex.data.service.google.PlaceDetails;
import com.lordemex.data.service.google.PlacesService;
import com.lordemex.data.service.mios.http.retrofit.MiosRestRetrofitFactory;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class PlaceDetailsFetcher implements UseCase<PlaceDetails> {

    private final String apiKey;
    private final String placeId;

    public PlaceDetailsFetcher(String placeId, String apiKey) {
        this.placeId = placeId;
        this.apiKey = apiKey;
    }

    @Override
    public Observable<PlaceDetails> execute() {
        MiosRestRetrofitFactory wrapperService = new MiosRestRetrofitFactory.Builder()
                .setBaseUrls("https://maps.googleapis.com/maps/api/place")
                .build();
        PlacesService placesService = wrapperService.createService(PlacesService.class);
        return placesService.getPlaceDetails(placeId, apiKey).compose(RxUtils.applySchedulers());
    }
}
