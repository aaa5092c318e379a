package com.lordemex.data.service.mios.models.controller.userdata.http.lustatus;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lordemex.data.service.mios.models.controller.userdata.http.status.StatusDevice;

import java.util.List;

/**
 * The controller status (lu_status) as the device pairing reads it: the devices and the pairing runs.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LuStatusResponse {

    @JsonProperty("devices")
    public List<StatusDevice> devices;
    @JsonProperty("pairings")
    public List<Pairing> pairings;

    public LuStatusResponse() {
    }
}
