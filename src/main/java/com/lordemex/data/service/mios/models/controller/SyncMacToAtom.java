package com.lordemex.data.service.mios.models.controller;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of the cloud call that ties a controller's MAC address to its device id, signed with the
 * account identity. The keys are guesses (no caller names them).
 */
public class SyncMacToAtom {

    @JsonProperty("Identity")
    public final String identity;

    @JsonProperty("IdentitySignature")
    public final String identitySignature;

    @JsonProperty("MacAddress")
    public final String macAddress;

    @JsonProperty("PK_Device")
    public final int pkDevice;

    public SyncMacToAtom(String identity, String identitySignature, String macAddress, int pkDevice) {
        this.identity = identity;
        this.identitySignature = identitySignature;
        this.macAddress = macAddress;
        this.pkDevice = pkDevice;
    }
}
