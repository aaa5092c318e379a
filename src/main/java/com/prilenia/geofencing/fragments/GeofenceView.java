/*
 * Operations the presenter drives on the geofence map screen: drawing and clearing tags, moving
 * the camera, messages, confirm dialogs, permission requests, and opening the add or edit flow for
 * a tag.
 */
package com.prilenia.geofencing.fragments;

import com.google.android.gms.maps.model.LatLng;
import com.prilenia.messaging.BaseView;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.GeoTag;

import java.util.List;

import rx.functions.Action0;

public interface GeofenceView extends BaseView {
  void showMessage2(int resourceId);

  void moveCamera(LatLng coordinates);

  void showConfirmDialog(Action0 onAccept, Action0 onCancel);

  void drawGeoTags(List<GeoTag> geoTags);

  void addGeofence(LatLng coordinates, boolean isAddingHomeLocation);

  void requestLocationPermission();

  void clearMap();

  void editGeoTag(GeoTag geoTag);
}
