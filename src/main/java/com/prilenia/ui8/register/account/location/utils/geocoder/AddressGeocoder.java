package com.prilenia.ui8.register.account.location.utils.geocoder;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.Collection;

import rx.Observable;

/**
 * Finds addresses for what the user types, and resolves the one picked into an address with its
 * position.
 */
public interface AddressGeocoder {
    Observable<Collection<AutocompletePrediction>> autocomplete(String query);

    Observable<AppAddress> fetchAddress(AutocompletePrediction prediction);
}
