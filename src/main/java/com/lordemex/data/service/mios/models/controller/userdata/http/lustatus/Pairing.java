package com.lordemex.data.service.mios.models.controller.userdata.http.lustatus;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A pairing run of the controller and the devices found in it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Pairing {

    @JsonProperty("devices")
    public List<PairingDevice> devices;

    public Pairing() {
    }
}
