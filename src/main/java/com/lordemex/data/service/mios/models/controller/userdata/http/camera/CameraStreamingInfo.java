package com.lordemex.data.service.mios.models.controller.userdata.http.camera;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Where and how to reach a camera's stream: the stream URL, the path on the camera (uri), the
 * port and the credentials.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CameraStreamingInfo {

    @JsonProperty("url")
    public String url;
    @JsonProperty("uri")
    public String uri;
    @JsonProperty("port")
    public String port;
    @JsonProperty("user")
    public String user;
    @JsonProperty("pass")
    public String pass;

    public CameraStreamingInfo() {
    }
}
