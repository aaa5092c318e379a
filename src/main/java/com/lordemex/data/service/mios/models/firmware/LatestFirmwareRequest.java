package com.lordemex.data.service.mios.models.firmware;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Models of the latest firmware lookup for a controller.
 */
public class LatestFirmwareRequest {

    /**
     * The latest firmware available: where to download it, its version and its type.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Response {
        public String url;
        public String version;
        public String type;
    }
}
