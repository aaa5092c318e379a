/*
 * Declares two Retrofit GET calls returning RxJava 1 Observables: timezone details queried by
 * location, language, key and timestamp, and place details queried by place id and key.
 */
package com.lordemex.data.service.google;

import rx.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface for retrieving place details and timezone information.
 */
public interface PlacesService {
    @GET("json")
    Observable<TimezoneDetails> getTimezoneDetails(@Query("location") String locationInfo, @Query("language") String localeCode, @Query("key") String apiKey,@Query("timestamp") String timestamp);

    @GET("details/json")
    Observable<PlaceDetails> getPlaceDetails(@Query("placeid") String placeId, @Query("key") String apiKey);
}
