/*
 * Calls a geofence map screen makes into its presenter: start, permission results, and adding,
 * naming or picking tags at coordinates.
 */
package com.prilenia.geofencing.fragments;

import com.google.android.gms.maps.model.LatLng;
import com.prilenia.messaging.Presenter;

public interface GeofenceActions extends Presenter {
  void onStart();

  String getGeofenceName(LatLng coordinates);

  void addGeofenceAt(LatLng coordinates);

  void addMyLocation();

  void onPermissionDenied();

  void removeGeofenceAt(LatLng coordinates);

  void onPermissionGranted();
}
