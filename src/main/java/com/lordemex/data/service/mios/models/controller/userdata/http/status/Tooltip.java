package com.lordemex.data.service.mios.models.controller.userdata.http.status;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The "tooltip" struct of a device or scene in the controller status: display 1 shows tag2 (the
 * text), display 0 shows nothing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Tooltip {

    @JsonProperty("display")
    public int display;
    @JsonProperty("tag1")
    public String tag1;
    @JsonProperty("tag2")
    public String tag2;

    public Tooltip() {
    }
}
