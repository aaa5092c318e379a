package com.lordemex.data.service.mios.models.controller.userdata.kits;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A starter kit sold with the controller, and the devices in it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StarterKit {

    @JsonProperty("devices")
    public List<StarterKitDevice> devices = new ArrayList<>();

    public StarterKit() {
    }
}
