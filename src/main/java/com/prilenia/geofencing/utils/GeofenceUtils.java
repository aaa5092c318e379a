/*
 * Static helpers for geofence data and display: reverse-geocoding an address, fetching the current
 * user's tags, building map circles, converting between stored meters and the displayed unit, and
 * diffing two id-keyed tag maps. The meter-or-feet choice comes from the hasMeterMetricsDisplay
 * resource, which fromDisplayDistance, toDisplayDistance, getMaxRadius, getMinRadius and
 * getDistanceUnit each read.
 */
package com.prilenia.geofencing.utils;

import android.content.Context;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.homeautomation.signature.R;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.GeoTag;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.UserGeofence;
import com.lordemex.data.service.mios.models.utils.UserDataUtils;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.geofence.usecase.GetUserGeoTagsUseCase;
import com.lordemex.domain.geofence.usecase.util.GeofenceListUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

public final class GeofenceUtils {

    public static String getAddress(Context context, LatLng coordinates) {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        String addressStr = "";
        try {
            // Only the first match is used; an I/O failure gives an empty string.
            List<Address> addresses = geocoder.getFromLocation(coordinates.latitude, coordinates.longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                addressStr = addresses.get(0).getAddressLine(0) +
                        " " +
                        addresses.get(0).getLocality();
                // String concatenation renders a missing address line or locality as null, which
                // this strips.
                addressStr = addressStr.replace("null", "");
            }
        } catch (IOException x) {
            return addressStr;
        }
        return addressStr;
    }

    /**
     * Blocks the caller until the use case emits on a new thread; no emission gives an empty list.
     */
    public static List<GeoTag> getGeoTags() {
        return new GetUserGeoTagsUseCase()
                .execute()
                .compose(RxUtils.applyNewThread())
                .toBlocking()
                .firstOrDefault(new ArrayList<>());
    }

    public static CircleOptions createCircleOptions(Context context, LatLng coordinates, GeoTag geoTag) {
        String color = null;
        // Radius is at least 250 m: a tag radius of 100 gives 250, and 400 stays 400; a null tag
        // gets 250. A null tag, null color or empty color uses the default color.
        double radius = 250.0;
        if (geoTag != null && geoTag.color != null) {
            if (geoTag.color.length() > 0) {
                color = geoTag.color;
            } else {
                color = getColorHex(context);
            }
        } else {
            color = getColorHex(context);
        }
        if (geoTag != null) {
            radius = geoTag.radius < 250.0 ? 250.0 : geoTag.radius;
        }
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(coordinates);
        circleOptions.radius(radius);
        // Both colors share the same RGB; the fill is translucent and the stroke opaque.
        circleOptions.fillColor(getFillColor(color));
        circleOptions.strokeColor(getStrokeColor(color));
        circleOptions.strokeWidth(8);
        return circleOptions;
    }

    public static String getColorHex(Context context) {
        // toHexString of an ARGB int keeps the alpha, e.g. 0xFF1E88E5 gives ff1e88e5, trimmed to
        // the last six digits 1e88e5.
        String color = Integer.toHexString(ContextCompat.getColor(context, R.color.client_color));
        int colorStringLen = color.length();
        if (colorStringLen > 6) {
            color = color.substring(colorStringLen - 6, colorStringLen);
        }
        return color;
    }

    /**
     * If view is not metric and distance to display is not metric, then print in feet, else in meters.
     * Only refer to Geofence display/UI, of course Storage is always in meters.
     */

    public static int fromDisplayDistance(int displayValue) {
        // In feet mode this divides by feet per meter and truncates: 820 feet gives 249.93, stored
        // as 249.
        if (Injection.provideContext().getResources().getBoolean(R.bool.hasMeterMetricsDisplay)) {
            return displayValue;
        } else {
            return (int) (displayValue / 3.28084);
        }
    }

    public static int toDisplayDistance(int storageValue) {
        if (Injection.provideContext().getResources().getBoolean(R.bool.hasMeterMetricsDisplay)) {
            return storageValue;
        } else {
            // Multiplies and truncates: 250 meters gives 820.21, shown as 820 feet.
            return (int) (storageValue * 3.28084);
        }
    }

    // helper method to convert a geotag's coordinates to LatLng
    public static LatLng toLatLng(GeoTag geoTag) {
        try {
            return new LatLng(geoTag.latitude, geoTag.longitude);
        } catch (NumberFormatException e) {
            Timber.e(e, "could not parse coordinates for geofence " + geoTag.name + " ");
            return null;
        }
    }

    /**
     * Limits are in the display unit returned by getDistanceUnit: 2750 meters, or 9200 feet.
     */
    public static int getMaxRadius() {
        if (Injection.provideContext().getResources().getBoolean(R.bool.hasMeterMetricsDisplay)) {
            return 2750;
        } else {
            return 9200;
        }
    }

    public static String getDistanceUnit() {
        Context context = Injection.provideContext();
        if (context.getResources().getBoolean(R.bool.hasMeterMetricsDisplay)) {
            return context.getString(R.string.meter);
        }
        return context.getString(R.string.feet);
    }

    public static int getMinRadius() {
        // Lower limit in the display unit: 250 meters, or 800 feet.
        if (Injection.provideContext().getResources().getBoolean(R.bool.hasMeterMetricsDisplay)) {
            return 250;
        } else {
            return 800;
        }
    }

    /**
     * Returns the original tags whose id is absent from newTags or whose new tag is not equal, so
     * deletions count as changes; e.g. originals {1:A, 2:B} against {1:A'} give B and, if A'
     * differs, A. Null originals give nothing; null new tags mark every original changed.
     */
    public static List<GeoTag> getChangedTags(Map<Long, GeoTag> originalTags, Map<Long, GeoTag> newTags) {
        List<GeoTag> changedGeoTags = new ArrayList<>();
        if (originalTags == null) {
            return changedGeoTags;
        }
        if (newTags == null) {
            changedGeoTags.addAll(originalTags.values());
            return changedGeoTags;
        }
        for (GeoTag originalGeoTag : originalTags.values()) {
            if (!originalGeoTag.equals(newTags.get(originalGeoTag.id))) {
                changedGeoTags.add(originalGeoTag);
            }
        }
        return changedGeoTags;
    }

    /**
     * Returns new tags whose id the originals lack; null originals make every new tag added, and
     * null new tags give none.
     */
    public static List<GeoTag> getAddedTags(Map<Long, GeoTag> originalTags, Map<Long, GeoTag> newTags) {
        List<GeoTag> addedGeoTags = new ArrayList<>();
        if (newTags == null) {
            return addedGeoTags;
        }
        if (originalTags == null) {
            addedGeoTags.addAll(newTags.values());
            return addedGeoTags;
        }
        for (GeoTag newTag : newTags.values()) {
            if (!originalTags.containsKey(newTag.id)) {
                addedGeoTags.add(newTag);
            }
        }
        return addedGeoTags;
    }

    private static int getFillColor(String color) {
        // Parses the hex after dropping any '#', then keeps only the low 24 bits as RGB, e.g.
        // 1e88e5 gives red 30, green 136, blue 229, with alpha 0x44.
        long tempColor = Long.parseLong(color.contains("#") ? color.replace("#", "") : color, 16);
        int lightColor = (int) tempColor;
        int red = (lightColor >> 16) & 0xFF;
        int green = (lightColor >> 8) & 0xFF;
        int blue = lightColor & 0xFF;
        return Color.argb(0x44, red, green, blue);
    }

    private static int getStrokeColor(String color) {
        // Same parse as getFillColor, with full alpha.
        long tempColor = Long.parseLong(color.contains("#") ? color.replace("#", "") : color, 16);
        int strokeColor = (int) tempColor;
        int red = (strokeColor >> 16) & 0xFF;
        int green = (strokeColor >> 8) & 0xFF;
        int blue = strokeColor & 0xFF;
        return Color.argb(0xFF, red, green, blue);
    }

    static Map<Long, GeoTag> getGeoTagMap(List<UserGeofence> userGeofenceList) {
        // Null when the current user has no geofence entry; otherwise the user's tags keyed by id.
        UserGeofence userGeofence = GeofenceListUtils.findUserGeofence(userGeofenceList, Injection.provideCurrentUserPK());
        if (userGeofence == null) {
            return null;
        }
        return UserDataUtils.convertListToMap(userGeofence.geoTags, type -> type.id);
    }

    public static GeoTag createGeoTag(LatLng latLng, boolean isHome) {
        // New tags get notify 1, so their transitions notify, and isHome as 1 or 0, matching the
        // isHome == 1 checks in the presenter and item builder.
        return new GeoTag.Builder()
                .setLatitude(latLng.latitude)
                .setLongitude(latLng.longitude)
                .setNotify(1)
                .setIsHome(isHome ? 1 : 0)
                .build();
    }

}
