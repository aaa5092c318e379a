/*
 * Holds one device entry of a pairing run as Jackson reads it. The id comes from "id", and
 * "status" is turned into a DevicePairingStatus by that enum's creator method.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.lustatus;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lordemex.data.service.mios.models.controller.userdata.http.lustatus.enums.DevicePairingStatus;

/**
 * A device in a pairing run, with its pairing status.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PairingDevice {

    @JsonProperty("id")
    public long deviceId;
    @JsonProperty("status")
    public DevicePairingStatus status;

    public PairingDevice() {
    }
}
