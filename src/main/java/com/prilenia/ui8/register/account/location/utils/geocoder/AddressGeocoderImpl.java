/*
 * Runs each query through the platform Geocoder, wraps every address found in a prediction with a
 * random id, and keeps the address behind each prediction in found. fetchAddress looks the picked
 * prediction up there, so only predictions from the latest successful search resolve. It then
 * hands the address text and coordinates to GeocoderUtils.resolvePlace.
 */
package com.prilenia.ui8.register.account.location.utils.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.prilenia.ui8.register.account.geocoding.GeocoderUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;

/**
 * Address search with the platform geocoder: a query gives up to five matching addresses, and a
 * picked one is completed (postal code, region) by GeocoderUtils.resolvePlace.
 */
public class AddressGeocoderImpl implements AddressGeocoder {
    private static final int MAX_RESULTS = 5;

    private final Context context;
    private final Geocoder geocoder;
    /**
     * Predictions of the latest completed search, mapped to the addresses they came from.
     */
    private final Map<AutocompletePrediction, Address> found = new ConcurrentHashMap<>();

    public AddressGeocoderImpl(Context context) {
        this.context = context;
        this.geocoder = new Geocoder(context, Locale.getDefault());
    }

    @Override
    public Observable<Collection<AutocompletePrediction>> autocomplete(final String query) {
        // The blocking lookup runs on subscription, on the subscriber's thread. A geocoder
        // exception reaches the subscriber as an error; it happens before the clear, so the
        // earlier results stay in found.
        return Observable.fromCallable(() -> {
            List<Address> addresses = geocoder.getFromLocationName(query, MAX_RESULTS);
            found.clear();
            Collection<AutocompletePrediction> predictions = new ArrayList<>();
            // A null list from the geocoder gives an empty collection, not an error.
            if (addresses != null) {
                for (Address address : addresses) {
                    String fullText = joinAddressLines(address);
                    AutocompletePrediction prediction = AutocompletePrediction.builder(UUID.randomUUID().toString())
                            .setFullText(fullText)
                            .setPrimaryText(address.getAddressLine(0) != null ? address.getAddressLine(0) : fullText)
                            .setSecondaryText(address.getCountryName())
                            .build();
                    found.put(prediction, address);
                    predictions.add(prediction);
                }
            }
            return predictions;
        });
    }

    @Override
    public Observable<AppAddress> fetchAddress(AutocompletePrediction prediction) {
        Address address = found.get(prediction);
        // A prediction not from the latest search, or an address without both coordinates, gives a
        // single null emission instead of a position.
        if (address == null || !address.hasLatitude() || !address.hasLongitude()) {
            return Observable.just(null);
        }
        Place place = Place.builder()
                .setAddress(prediction.getFullText(null).toString())
                .setLatLng(new LatLng(address.getLatitude(), address.getLongitude()))
                .build();
        return GeocoderUtils.resolvePlace(place, geocoder, context);
    }

    private static String joinAddressLines(Address address) {
        StringBuilder text = new StringBuilder();
        // getMaxAddressLineIndex is -1 when the address has no lines, which gives an empty string;
        // lines "1 Main St" and "Springfield" give "1 Main St, Springfield".
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (text.length() > 0) {
                text.append(", ");
            }
            text.append(address.getAddressLine(i));
        }
        return text.toString();
    }
}
