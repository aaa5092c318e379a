package com.lordemex.data.service.mios.models.controller;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The MQTT broker password of a controller connection: the account's identity and its signature,
 * written as JSON.
 */
public class PasswordControllerConnectMqtt {

    @JsonProperty("Identity")
    public String identity;

    @JsonProperty("IdentitySignature")
    public String identitySignature;

    public PasswordControllerConnectMqtt() {
    }
}
