package com.prilenia.ui8.register.account.geocoding;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.homeautomation.signature.R;
import com.prilenia.ui8.register.account.location.utils.geocoder.AppAddress;
import com.lordemex.data.service.google.PlaceDetails;
import com.lordemex.domain.places.PlaceDetailsFetcher;

import java.io.IOException;
import java.util.List;

import rx.Observable;

import rx.exceptions.Exceptions;

/**
 * A utility class for geocoding specific tasks.
 *
 */
public final class GeocoderUtils {

    /**
     * resolvePlace and isIncompleteFields both compare against this value. The field is public and
     * not final, so reassigning it changes both checks.
     */
    public static String DEFAULT_COUNTRY = "United States";

    /**
     * Copies the specified address, setting the city to the text before the first comma of the
     * specified address text (or the whole text if it has no comma) and the country to the whole text.
     *
     * @param clone     The address to copy.
     * @param addressL1 The address text to take the values from.
     * @return The copy with the new values set.
     */
    private static AppAddress withAddressLine(AppAddress clone, String addressL1) {
        AppAddress.Builder builder = new AppAddress.Builder();
        builder.setAddressLine1(clone.addressLine1);
        builder.setAddressLine2(clone.addressLine2);
        builder.setState(clone.state);
        builder.setPostalCode(clone.postalCode);
        builder.setLatLng(clone.latLng);
        // The city is the text before the first comma, and the country is the whole text. For
        // example, "Austin, TX, USA" gives the city "Austin" and the country "Austin, TX, USA".
        int commaIndex = addressL1.indexOf(",");
        builder.setCity(commaIndex >= 0 ? addressL1.substring(0, commaIndex) : addressL1);
        builder.setCountry(addressL1);
        clone = builder.build();
        return clone;
    }

    /**
     * Appends the part only if it is non-empty, with ", " before it unless the builder is still
     * empty. For example, starting from "" and adding "CA" then "US" gives "CA, US".
     */
    private static StringBuilder appendPart(StringBuilder b, String part) {
        if (!TextUtils.isEmpty(part)) {
            if (b.length() > 0) {
                b.append(", ");
            }
            b.append(part);
        }
        return b;
    }

    /**
     * Builds a string representation of the specified address by joining together all of the address
     * lines contained in said address.
     *
     * @param address The addresss to extract address lines from.
     * @return A string representation of the address.
     */
    private static String joinAddressLines(Address address) {
        StringBuilder b = new StringBuilder();
        // getMaxAddressLineIndex returns -1 when there are no lines, which gives "". trim removes
        // only the final space, so the last comma stays: "1 Main St" and "Springfield" give "1
        // Main St, Springfield,".
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            b.append(address.getAddressLine(i));
            b.append(", ");
        }
        return b.toString().trim();
    }

    /**
     * Constructs a string representation of an address containing a thoroughfare (street).
     *
     * @param thoroughfare The name of the street, or null if it is unavailable.
     * @param streetNum    The street number, or null if it is unavailable.
     * @param defVal       The default value to return if the thoroughfare and street number are unavailable.
     * @return A string representation of the street.
     */
    private static String buildStreetLine(String thoroughfare, String streetNum, String defVal) {
        StringBuilder b = new StringBuilder();
        // The street name comes before the number. For example, ("Main St", "12") gives "Main St,
        // 12". If both are empty, defVal is returned.
        if (!TextUtils.isEmpty(thoroughfare)) {
            b.append(thoroughfare);
        }
        if (!TextUtils.isEmpty(streetNum)) {
            if (b.length() > 0) {
                b.append(", ");
            }
            b.append(streetNum);
        }
        return b.toString().trim().length() > 0 ? b.toString().trim() : defVal;
    }

    /**
     * Converts lat/lng to the best matching Address.
     *
     * @param lat             The latitude.
     * @param lng             The longitude.
     * @param geocoderAdapter An adapter for performing geocoding operations.
     * @return An observable representing the Address pulled from geocoder.
     */
    public static Observable<Address> geocode(final double lat, final double lng, final Geocoder geocoderAdapter) {
        // Without a Geocoder backend the result is a null address, not an error. Up to 5
        // candidates are asked for so that pickBestAddress can skip incomplete ones.
        if (Geocoder.isPresent()) {
            return Observable.fromCallable(
                    () -> geocoderAdapter.getFromLocation(lat, lng, 5)).map(GeocoderUtils::pickBestAddress);
        }

        return Observable.just(null);
    }

    /**
     * Converts lat/lng to an AppAddress.
     *
     * @param lat             The latitude.
     * @param lng             The longitude.
     * @param geocoderAdapter An adapter for performing geocoding operations.
     * @return An observable representing the AppAddress pulled from geocoder.
     */
    public static Observable<AppAddress> geocodeToAppAddress(
            final double lat, final double lng, final Geocoder geocoderAdapter) {
        // A null Address stays null instead of being converted.
        return geocode(lat, lng, geocoderAdapter).map(t -> t == null ? null : toAppAddress(t));
    }

    /**
     * Converts a place to an AppAddress.
     *
     * @param place           The place from which to build the address.
     * @param geocoderAdapter An adapter for performing geocoding operations.
     * @param context         The context used to read the places web key.
     * @return An observable representing the AppAddress pulled from geocoder.
     */
    public static Observable<AppAddress> resolvePlace(final Place place, final Geocoder geocoderAdapter, final Context context) {
        // Without coordinates there is nothing to geocode, so the result is null.
        if (place == null || place.getLatLng() == null) {
            return Observable.just(null);
        }

        return geocode(place.getLatLng().latitude, place.getLatLng().longitude, geocoderAdapter)
                .map(t -> t == null ? null : toAppAddress(t))
                .flatMap((new_address) -> {
                    // If there is no geocoded address or no place text, the geocoded result passes
                    // through unchanged.
                    if (new_address == null || place.getAddress() == null) {
                        return Observable.just(new_address);
                    }
                    // The place's address text replaces the city and country slots. See
                    // withAddressLine.
                    new_address = withAddressLine(new_address, place.getAddress());

                    // After toAppAddress, addressLine1 holds the postal code and addressLine2 the
                    // country name. A default-country address with no postal code gets one looked
                    // up.
                    if (TextUtils.isEmpty(new_address.addressLine1)
                            && TextUtils.equals(new_address.addressLine2, DEFAULT_COUNTRY)) {
                        // An effectively final copy for use inside the lambda below.
                        final AppAddress fAddress = new_address;
                        return resolvePostalCode(new_address, place, geocoderAdapter, context).map(s -> {

                            AppAddress.Builder b = new AppAddress.Builder(fAddress);
                            // The looked-up postal code fills addressLine1. The other fields keep
                            // the values set by withAddressLine.
                            b.setAddressLine1(s);
                            return b.build();
                        });
                    }
                    return Observable.just(new_address);
                });


    }

    /**
     * Converts an Address built by the Geocoder to an AppAddress expected by the rest of the app.
     *
     * @param address The Address to use to build the AppAddress.
     * @return An AppAddress built out of the specified Address.
     */
    private static AppAddress toAppAddress(Address address) {
        // Slot mapping that the rest of this class relies on: addressLine1 is the postal code,
        // addressLine2 the country name, postalCode the locality, city the street line or the
        // joined lines, and country the joined lines. isAddressIncomplete and
        // buildQueryFromAddress read these same slots, so they must change together.
        String formatted = joinAddressLines(address);
        AppAddress.Builder builder = new AppAddress.Builder();
        builder.setAddressLine1(address.getPostalCode());
        builder.setAddressLine2(address.getCountryName());
        builder.setState(address.getAdminArea());
        builder.setPostalCode(address.getLocality());
        builder.setLatLng(new LatLng(address.getLatitude(), address.getLongitude()));
        builder.setCity(buildStreetLine(address.getThoroughfare(), address.getSubThoroughfare(), formatted));
        builder.setCountry(formatted);
        return builder.build();
    }

    /**
     * Looks up a postal code with the geocoder, first from the stored value and then from the
     * address parts, and falls back to the place details of the place.
     */
    private static Observable<String> resolvePostalCode(final AppAddress baseAddress,
                                                 final Place place,
                                                 final Geocoder geocoderAdapter, final Context context) {
        // Three attempts in order: geocode the city slot, then a query built from the address
        // slots, then the place details service. Each later attempt runs only if the earlier one
        // gave an empty result.
        return Observable.fromCallable(() -> {
            // After withAddressLine, this slot holds the place text before its first comma.
            String postalCodeFromStreet = GeocoderUtils.getStoredPostalCode(baseAddress);
            if (postalCodeFromStreet != null) {
                return lookupPostalCode(postalCodeFromStreet, geocoderAdapter);
            }
            return null;
        }).map(s -> {
                    if (TextUtils.isEmpty(s)) {
                        try {
                            s = lookupPostalCode(
                                    GeocoderUtils.buildQueryFromAddress(baseAddress), geocoderAdapter);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // The checked IOException cannot leave the lambda, so it is rethrown
                            // unchecked.
                            throw Exceptions.propagate(e);
                        }
                    }
                    return s;
                }
        ).flatMap((s) -> {
            if (TextUtils.isEmpty(s)) {
                // The last resort. Only addressLine1 of the place details address is kept.
                return fetchPlaceDetails(place.getId(), context)
                        .map(placeAddress -> placeAddress == null ? null : placeAddress.addressLine1);
            }
            return Observable.just(s);
        });
    }

    /**
     * Builds an AppAddress out of the place details of the specified place id.
     */
    private static Observable<AppAddress> fetchPlaceDetails(String placeId, final Context context) {
        // Without a place id there is nothing to fetch, so the result is null.
        if (placeId == null) {
            return Observable.just(null);
        }

        // The places web key is read from resources on every call.
        String key = context.getString(R.string.googlemaps_web_key);
        PlaceDetailsFetcher fetcher = new PlaceDetailsFetcher(placeId, key);
        return fetcher.execute().map(activity -> {
            // Each lookup returns the long name of the first component of that type, or null if
            // there is none.
            String zipCode = GeocoderUtils.findComponent(activity, "postal_code");
            String country = GeocoderUtils.findComponent(activity, "country");
            String formattedAddress = GeocoderUtils.findComponent(
                    activity, "formatted_address");
            String region = GeocoderUtils.findComponent(
                    activity, "administrative_area_level_1");
            String locality = GeocoderUtils.findComponent(
                    activity, "administrative_area_level_2");
            String threshold = GeocoderUtils.findComponent(
                    activity, "route");
            String snNum = GeocoderUtils.findComponent(
                    activity, "street_number");
            // The route and street number form the street line. If both are missing, it falls back
            // to the formatted address.
            String street = GeocoderUtils.buildStreetLine(
                    threshold,
                    snNum, formattedAddress);
            PlaceDetails.Location rawLatLng = activity.geometry.location;
            // If there is no location in the geometry, the LatLng is null.
            LatLng latLng = rawLatLng == null ? null
                    : new LatLng(rawLatLng.latitude, rawLatLng.longitude);
            return new AppAddress(
                    zipCode, country, street, region, locality, formattedAddress, latLng);
        });
    }

    /**
     * Goes through the specified list of addresses and picks the first valid address that it comes
     * across.
     *
     * @param addresses The list to pick from.
     * @return The valid address, or the first Address in the list if one isn't found, or
     * null if the list is empty.
     */
    private static Address pickBestAddress(List<Address> addresses) {
        // The first usable address wins. Otherwise the first entry is used. For example,
        // [incomplete A, usable B] gives B, [incomplete A, incomplete C] gives A, and an empty
        // list gives null.
        Address chosen = null;
        if (addresses == null) {
            return null;
        }
        for (Address address : addresses) {
            if (isUsable(address)) {
                chosen = address;
                break;
            } else if (chosen == null) {
                chosen = address;
            }
        }
        return chosen;
    }

    /**
     * Joins the postalCode, state and addressLine2 slots, which after toAppAddress hold the
     * locality, admin area and country. For example, this gives "Springfield, IL, United States".
     */
    private static String buildQueryFromAddress(AppAddress address) {
        StringBuilder b = new StringBuilder();
        appendPart(b, address.postalCode);
        appendPart(b, address.state);
        appendPart(b, address.addressLine2);
        return b.toString();
    }

    /**
     * Returns the long name of the first address component that has the specified type.
     */
    private static String findComponent(PlaceDetails detailedResult, String componentId) {
        // The first component carrying the type wins. If none carries it, the result is null.
        for (PlaceDetails.AddressComponent c :
                detailedResult.result.addressComponents) {
            if (c.types.contains(componentId)) {
                return c.longName;
            }
        }
        return null;
    }

    /**
     * Looks up the postal code for the specified zip code / address.
     *
     * @param zip             The zip code or address.
     * @param geocoderAdapter The geocoder to query.
     * @return The postal code of the first result, or null if there is no result.
     */
    private static String lookupPostalCode(String zip, Geocoder geocoderAdapter) throws IOException {
        String res = null;
        // Asks for a single forward-geocoding result and reads only its postal code. A null or
        // empty list gives null, and IOException goes to the caller.
        List<Address> results = geocoderAdapter.getFromLocationName(zip, 1);
        if (results != null && results.size() > 0) {
            res = results.get(0).getPostalCode();
        }
        return res;
    }

    private static String getStoredPostalCode(AppAddress address) {
        // withAddressLine sets this slot to the place text before the first comma.
        return address.city;
    }

    /**
     * Determines if the information contained within the specified address is either missing or
     * incomplete.
     *
     * @param address The address to check.
     * @return True if the address is incomplete or missing information, false otherwise.
     */
    public static boolean isAddressIncomplete(AppAddress address) {
        // A null address counts as incomplete. The slots passed in are the ones toAppAddress fills
        // with the postal code, the country name and the street line.
        return address == null || isIncompleteFields(
                address.addressLine1, address.addressLine2, address.city);
    }

    private static boolean isIncompleteFields(CharSequence postalCode, CharSequence countryName,
                                              CharSequence locality) {
        // A postal code is required only for DEFAULT_COUNTRY, while the country and locality are
        // always required. For example, ("", "Canada", "Toronto") is complete, but ("", "United
        // States", "Austin") is not.
        return (TextUtils.equals(countryName, DEFAULT_COUNTRY) && TextUtils.isEmpty(postalCode))
                || TextUtils.isEmpty(countryName)
                || TextUtils.isEmpty(locality);
    }

    private static boolean isUsable(Address a) {
        // For a raw Address, the feature name takes the place of the locality.
        return a != null && !isIncompleteFields(
                a.getPostalCode(), a.getCountryName(), a.getFeatureName());
    }
}
