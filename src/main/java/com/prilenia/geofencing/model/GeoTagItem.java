/*
 * Pairs a GeoTag with its id as a string; a null tag throws in the constructor.
 */
package com.prilenia.geofencing.model;

import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.GeoTag;

public class GeoTagItem {
    public final GeoTag tag;
    public final String tagId;

    public GeoTagItem(final GeoTag tag) {
        this.tag = tag;
        tagId = String.valueOf(tag.id);
    }
}
