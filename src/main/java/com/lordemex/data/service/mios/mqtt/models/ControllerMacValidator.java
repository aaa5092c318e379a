package com.lordemex.data.service.mios.mqtt.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The controller a MAC address belongs to, and the account that has it (null when none).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ControllerMacValidator {

    @JsonProperty("PK_Device")
    public String pK_Device;

    @JsonProperty("PK_Account")
    public String pK_Account;
}
