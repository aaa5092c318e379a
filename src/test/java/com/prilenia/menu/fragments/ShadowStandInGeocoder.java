package com.prilenia.menu.fragments;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The platform's geocoding service (the host's part), test-side only: Robolectric's own ShadowGeocoder answers a Geocoder
 * with the results given to that instance, and the app makes its Geocoders inside its presenters. This one answers every
 * Geocoder from the places a test adds: a name search gives the places whose street line or locality holds the name, a
 * point the places nearest to it.
 */
@Implements(Geocoder.class)
public class ShadowStandInGeocoder {

    private static final List<Address> PLACES = new CopyOnWriteArrayList<>();

    /** A place the service knows: its street line, locality, postal code, region and country, at the point. */
    public static void addPlace(String street, String locality, String postalCode, String region, String country,
                                double latitude, double longitude) {
        Address place = new Address(Locale.US);
        place.setAddressLine(0, street + ", " + locality + ", " + region + " " + postalCode);
        place.setFeatureName(street);
        place.setThoroughfare(street);
        place.setLocality(locality);
        place.setPostalCode(postalCode);
        place.setAdminArea(region);
        place.setCountryName(country);
        place.setLatitude(latitude);
        place.setLongitude(longitude);
        PLACES.add(place);
    }

    @Resetter
    public static void reset() {
        PLACES.clear();
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> nearest = new ArrayList<>(PLACES);
        nearest.sort(Comparator.comparingDouble(place -> Math.hypot(place.getLatitude() - latitude, place.getLongitude() - longitude)));
        return new ArrayList<>(nearest.subList(0, Math.min(maxResults, nearest.size())));
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        List<Address> found = new ArrayList<>();
        String name = locationName.toLowerCase(Locale.US);
        for (Address place : PLACES) {
            if (found.size() < maxResults && (place.getThoroughfare().toLowerCase(Locale.US).contains(name)
                    || place.getLocality().toLowerCase(Locale.US).contains(name))) {
                found.add(place);
            }
        }
        return found;
    }
}
