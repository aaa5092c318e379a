package com.lordemex.data.service.mios.models.controller.userdata.http.camera;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The token the media server gives for streaming a camera (appended to the stream URL as MMSToken).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CameraStreamingTokenResult {

    @JsonProperty("cameraToken")
    public String cameraToken;

    public CameraStreamingTokenResult() {
    }
}
