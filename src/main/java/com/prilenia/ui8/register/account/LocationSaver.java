/*
 * Saves either a weather location with a pin location string or a geofence tag, and reports each
 * outcome through a Boolean callback.
 */
package com.prilenia.ui8.register.account;

import com.lordemex.data.service.mios.models.account.ControllerWeatherRequest;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.GeoTag;

import rx.functions.Action1;

public interface LocationSaver {
    void saveLocation(ControllerWeatherRequest.Location location, Action1<Boolean> callback, String pinLocation);

    void saveGeoTag(GeoTag geoTag, Action1<Boolean> callback);
}
