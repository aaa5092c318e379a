package com.lordemex.data.service.mios.models.controller.userdata.http.camera;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The answer to a camera snapshot status request; statusCode 200 means the snapshot is ready.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CameraSnapshotStatusResult {

    @JsonProperty("statusCode")
    public int statusCode;

    public CameraSnapshotStatusResult() {
    }
}
