/*
 * Turns a coordinate, or the device's last known location, into an AppAddress for the account
 * setup flow. getAddress hands the coordinate to GeocoderUtils.geocodeToAppAddress and applies the
 * shared RxUtils schedulers. getCurrentAddress wraps the fused client's last-location task in an
 * Observable and flat-maps the Location it emits into getAddress, so both paths end in the same
 * geocoding chain.
 */
package com.prilenia.ui8.register.account.geocoding.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Geocoder;
import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.prilenia.ui8.register.account.geocoding.GeocoderUtils;
import com.prilenia.ui8.register.account.location.utils.geocoder.AppAddress;
import com.prilenia.ui8.utils.permission.PermissionFlowManager;
import com.lordemex.data.utils.RxUtils;

import java.util.Locale;

import rx.Observable;

public class FusedLocationProvider implements LocationProvider<AppAddress> {

    private final FusedLocationProviderClient fusedLocationClient;

    private final Geocoder geocoder;
    private final Context context;

    public FusedLocationProvider(Context context) {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        // The Geocoder is fixed to Locale.US, so address text and country names come back in US
        // English whatever the device locale.
        geocoder = new Geocoder(context, Locale.US);
        this.context = context;
    }

    @Override
    public Observable<AppAddress> getAddress(LatLng latLng) {
        // Emits null when no Geocoder backend is present or no address comes back, because
        // geocodeToAppAddress maps a null Address to null.
        return GeocoderUtils.geocodeToAppAddress(latLng.latitude, latLng.longitude, geocoder)
                .compose(RxUtils.applySchedulers());
    }

    @SuppressLint("MissingPermission")
    @Override
    public Observable<AppAddress> getCurrentAddress() {
        // Without location permission this fails at once with a SecurityException. Otherwise it
        // emits one Location and completes, or it errors with the task's exception, or with a
        // SecurityException when the task failed without one or returned no location.
        return Observable.<Location>create(emitter -> {
            if (PermissionFlowManager.hasLocationPermissions(context) && fusedLocationClient.getLastLocation() != null) {

                fusedLocationClient.getLastLocation().addOnCompleteListener((location) -> {
                    if (emitter == null) {
                        return;
                    }

                    if (location.isSuccessful() && location.getResult() != null) {
                        emitter.onNext(location.getResult());
                        emitter.onCompleted();

                    } else {
                        if (location.getException() != null) {
                            emitter.onError(location.getException());
                        } else {
                            emitter.onError(new SecurityException());
                        }
                    }
                });
            } else {
                emitter.onError(new SecurityException());
            }
        }).flatMap(location -> getAddress(new LatLng(location.getLatitude(), location.getLongitude())));
    }
}
