package com.lordemex.data.service.mios.models.controller.userdata.http;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The accepted range of a control's value (as text).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Range implements Serializable {

    @JsonProperty("min")
    public String min;
    @JsonProperty("max")
    public String max;

    public Range() {
    }
}
