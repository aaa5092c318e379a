package com.prilenia.ui8.register.account.geocoding.provider;

import com.google.android.gms.maps.model.LatLng;

import rx.Observable;

/**
 * Provides a standard contract for something that can provide addresses.
 *
 */
public interface LocationProvider<T> {

    /**
     * Gets the address associated with the specified LatLng.
     *
     * @param latLng The latlng of the location whose address is to be found.
     * @return Observable representing the result.
     */
    Observable<T> getAddress(LatLng latLng);

    /**
     * Gets the address of the current location.
     *
     * @return Observable representing the result.
     */
    Observable<T> getCurrentAddress();
}
