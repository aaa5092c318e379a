/*
 * Jackson wrapper for the locator reply: its controllers come from the "Devices" key, and any
 * other key is skipped.
 */
package com.lordemex.data.service.mios.mqtt.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Reply of the controller locator.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ControllersWifiArray {

    @JsonProperty("Devices")
    public List<ControllerWifi> devices;
}
