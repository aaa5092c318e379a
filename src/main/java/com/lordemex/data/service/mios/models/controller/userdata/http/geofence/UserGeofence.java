/*
 * Holds the geofences of one controller user as Jackson reads them: the user id and the list of
 * geo tags. Both are set once through the creator constructor, and unknown JSON keys are skipped.
 * Equality and hash cover both fields.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.geofence;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Objects;

/**
 * The geofences of one controller user ("usergeofences": {"iduser":..,"geotags":[..]}).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserGeofence {

    @JsonProperty("iduser")
    public final long pkUser;
    @JsonProperty("geotags")
    public final List<GeoTag> geoTags;

    @JsonCreator
    public UserGeofence(@JsonProperty("iduser") long pkUser,
                        @JsonProperty("geotags") List<GeoTag> geoTags) {
        this.pkUser = pkUser;
        this.geoTags = geoTags;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof UserGeofence))
            return false;
        UserGeofence that = (UserGeofence) o;
        // The lists are equal only when they have the same size and equal items in the same order,
        // and a null list equals only another null list.
        return pkUser == that.pkUser && Objects.equals(geoTags, that.geoTags);
    }

    @Override
    public int hashCode() {
        return Objects.hash(pkUser, geoTags);
    }
}
