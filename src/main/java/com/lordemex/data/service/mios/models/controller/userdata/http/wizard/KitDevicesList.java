/*
 * Binds a JSON object by Jackson, reading the same "kitDeviceVariables" key as
 * KitDeviceVariableList but binding each element as a KitDevice. Unknown keys are ignored, and an
 * absent key leaves the list empty.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.wizard;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Kit devices shipped with the app (raw resource additional_plugins: {"kitDeviceVariables": [..]}).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class KitDevicesList {

    @JsonProperty("kitDeviceVariables")
    public List<KitDevice> kitDeviceVariables = new ArrayList<>();

    public KitDevicesList() {
    }
}
