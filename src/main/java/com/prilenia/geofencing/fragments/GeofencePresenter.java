/*
 * Drives a geofence map screen from the current user's geo tags, which it keeps in sync from an
 * account data stream started in the constructor. Two flags gate drawing: permissionGranted,
 * seeded from the permission check and changed by the permission callbacks, and visible, set by
 * onStart. The stream and resume draw tags only when both flags hold, and the stream also needs a
 * view to be attached. Taps and the my-location action are matched against the cached tags by
 * exact coordinates. New points go through a confirm dialog before the view adds them, flagged as
 * home when no home tag exists yet.
 */
package com.prilenia.geofencing.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.model.LatLng;
import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.ui8.utils.permission.PermissionFlowManager;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.GeoTag;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.UserGeofence;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.controller2.AccountDevicesSource;
import com.lordemex.domain.geofence.usecase.util.GeofenceListUtils;

import java.util.List;

import rx.Observable;
import timber.log.Timber;

public class GeofencePresenter extends BasePresenter<GeofenceView> implements GeofenceActions {

    /**
     * Latest tags for the current user from the stream; null until the first matching emission,
     * which every lookup and draw treats as no tags.
     */
    private List<GeoTag> geoTags;
    /**
     * Tag to open for editing once the map is usable; cleared after the first use so later starts
     * or grants do not reopen it.
     */
    private GeoTag initialTag;

    private boolean permissionGranted;
    /**
     * Only onStart sets this, to true; until then stream updates cache tags without drawing them.
     */
    private boolean visible;

    GeofencePresenter(GeofenceView view, GeoTag initialTag) {
        super(view);
        this.initialTag = initialTag;
        permissionGranted = PermissionFlowManager.canUseGeofence(Injection.provideContext());
        // distinctUntilChanged drops repeats of an equal geofence list, so identical account
        // refreshes do not redraw; the subscription is registered with the base class, and errors
        // are only logged.
        addLegacySubscription(
                new AccountDevicesSource()
                        .execute()
                        .map(data -> data.userGeofences)
                        .distinctUntilChanged()
                        .compose(RxUtils.applySchedulers())
                        .subscribe(geofences -> {
                            if (geofences == null) return;
                            UserGeofence geofence = GeofenceListUtils.findUserGeofence(geofences, Injection.provideCurrentUserPK());
                            // No geofence for the current user leaves the previous tags in place.
                            if (geofence == null) return;
                            geoTags = geofence.geoTags;
                            if (isAttached() && visible && permissionGranted) {
                                showGeoTags();
                            }
                        }, Timber::e)
        );
    }

    /**
     * Matches by exact double equality, so a point must carry the same stored coordinates to be
     * found; a null list or no match gives null.
     */
    private static GeoTag findTagAt(Iterable<GeoTag> geoTags, LatLng latLng) {
        return geoTags == null ? null :
                Observable.from(geoTags)
                        .firstOrDefault(null, tag -> tag.latitude == latLng.latitude && tag.longitude == latLng.longitude)
                        .toBlocking()
                        .firstOrDefault(null);
    }

    /**
     * Returns the first tag whose isHome is 1, or null; null here makes a new geofence the home
     * one.
     */
    private static GeoTag findHomeTag(Iterable<GeoTag> geoTags) {
        return geoTags == null ? null :
                Observable.from(geoTags)
                        .firstOrDefault(null, tag -> tag.isHome == 1)
                        .toBlocking()
                        .firstOrDefault(null);
    }

    @SuppressLint("MissingPermission")
    private static Location findLastLocation() {
        Context context = Injection.provideContext();
        // Without location permission no provider is queried, and the caller just skips the camera
        // move or add.
        if (!PermissionFlowManager.hasLocationPermissions(context)) {
            return null;
        }
        LocationManager locationManager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return null;
        }
        // Passing false lets getBestProvider pick among all providers, not only enabled ones; if
        // that provider has no fix the network provider's last fix is tried, and null still comes
        // back when neither has one.
        String locationProvider = locationManager.getBestProvider(new Criteria(), false);
        Location lastKnownLocation = locationManager.getLastKnownLocation(locationProvider);
        if (lastKnownLocation == null) {
            lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        return lastKnownLocation;
    }

    private void showGeoTags() {
        if (geoTags != null) {
            view.drawGeoTags(geoTags);
        }
    }

    private void centerOnLastLocation() {
        Location lastLocation = findLastLocation();
        if (lastLocation != null) {
            view.moveCamera(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
        }
    }

    @Override
    public String getGeofenceName(LatLng coordinates) {
        GeoTag geoTag = findTagAt(geoTags, coordinates);
        // A missing tag and a nameless tag both give an empty string, never null.
        return geoTag == null || geoTag.name == null ? "" : geoTag.name;
    }

    @Override
    public void onPermissionGranted() {
        permissionGranted = true;
        if (isAttached()) {
            centerOnLastLocation();
            showGeoTags();
            // Same start-up sequence as onStart, run here when permission arrives while a view is
            // attached.
            if (initialTag != null) {
                view.editGeoTag(initialTag);
                initialTag = null;
            }
        }
    }

    @Override
    public void resume() {
        super.resume();
        // Without permission every resume asks again; with it, tags are redrawn only after onStart
        // has marked the screen visible.
        if (permissionGranted) {
            if (visible) {
                showGeoTags();
            }
        } else {
            view.requestLocationPermission();
        }
    }

    @Override
    public void onStart() {
        visible = true;
        if (permissionGranted) {
            centerOnLastLocation();
            showGeoTags();
            if (initialTag != null) {
                view.editGeoTag(initialTag);
                initialTag = null;
            }
        }
    }

    @Override
    public void removeGeofenceAt(LatLng coordinates) {
        GeoTag geoTag = findTagAt(geoTags, coordinates);
        if (geoTag != null) {
            // A tag found at the point is handed to the view's edit flow; no match does nothing.
            view.editGeoTag(geoTag);
        }
    }

    @Override
    public void onPermissionDenied() {
        permissionGranted = false;
        if (isAttached()) {
            view.clearMap();
        }
    }

    @Override
    public void addMyLocation() {
        Location lastLocation = findLastLocation();
        // With no last known location the action silently does nothing.
        if (lastLocation != null) {
            LatLng coordinates = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());

            if (findTagAt(geoTags, coordinates) != null) {
                view.showMessage2(R.string.ui7_geofence_my_location_already_added);
            } else {
                // The home check runs when the user accepts, so it sees the tags as they are then;
                // cancel does nothing.
                view.showConfirmDialog(
                        () -> view.addGeofence(coordinates, findHomeTag(geoTags) == null),
                        null);
            }
        }
    }

    @Override
    public void addGeofenceAt(LatLng coordinates) {
        // Same duplicate check and confirm flow as addMyLocation, for a point picked on the map.
        if (findTagAt(geoTags, coordinates) != null) {
            view.showMessage2(R.string.ui7_geofence_my_location_already_added);
        } else {
            view.showConfirmDialog(
                    () -> view.addGeofence(coordinates, findHomeTag(geoTags) == null),
                    null);
        }
    }

}
