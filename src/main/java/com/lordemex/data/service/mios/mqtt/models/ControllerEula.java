package com.lordemex.data.service.mios.mqtt.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The controller licence text (HTML) in the asked language.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ControllerEula {

    @JsonProperty("PK_Eula")
    public String pK_Eula;

    @JsonProperty("Eula")
    public String eula;
}
