package com.prilenia.model.scenes;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A scene of a Philips Hue bridge, as the bridge plugin reports it in a device state.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PhilipsHueScene {
    @JsonProperty("name")
    private String name;

    public String getName() {
        return name;
    }
}
