/*
 * Use case that asks the Google Maps time zone endpoint about one location, passing "en" as a
 * fixed argument. It builds its service anew on every execute call. Unlike PlaceDetailsFetcher,
 * the constructor takes the API key first and the location second.
 */
package com.lordemex.domain.places;

import com.lordemex.data.service.google.PlacesService;
import com.lordemex.data.service.google.TimezoneDetails;
import com.lordemex.data.service.mios.http.retrofit.MiosRestRetrofitFactory;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class TimezoneFetcher implements UseCase<TimezoneDetails> {

    private final String apiKey;
    private final String location;

    public TimezoneFetcher(String apiKey, String location) {
        this.apiKey = apiKey;
        this.location = location;
    }

    @Override
    public Observable<TimezoneDetails> execute() {
        PlacesService placesService = new MiosRestRetrofitFactory.Builder()
                .setBaseUrls("https://maps.googleapis.com/maps/api/timezone")
                .build()
                .createService(PlacesService.class);
        // Current time in whole seconds: milliseconds are integer-divided by 1000, so
        // 1700000000500 becomes the string "1700000000". The time is read at execute time, not at
        // construction.
        String currentTimestamp = Long.valueOf(System.currentTimeMillis()/1000).toString();
        return placesService.getTimezoneDetails(location, "en", apiKey, currentTimestamp).compose(RxUtils.applySchedulers());
    }
}
