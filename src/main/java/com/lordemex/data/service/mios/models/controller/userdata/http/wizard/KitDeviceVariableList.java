/*
 * Binds a JSON object by Jackson, turning its "kitDeviceVariables" array into KitDeviceVariable
 * elements. The list starts empty, so when the key is absent it is empty rather than null.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.wizard;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The variable presets of the kit devices.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class KitDeviceVariableList {

    @JsonProperty("kitDeviceVariables")
    public List<KitDeviceVariable> kitDeviceVariables = new ArrayList<>();

    public KitDeviceVariableList() {
    }
}
