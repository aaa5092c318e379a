package com.lordemex.domain.useCases.controllers.geofence.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.UserGeofence;

import java.util.List;

/**
 * The part of the controller's user data that holds every user's geofences, as it is sent back to
 * the controller when a geofence or one of its tags changes.
 */
public final class UserDataGeofenceList {

    @JsonProperty("usergeofences")
    public final List<UserGeofence> userGeofences;

    public UserDataGeofenceList(List<UserGeofence> userGeofences) {
        this.userGeofences = userGeofences;
    }
}
