package com.lordemex.data.service.mios.mqtt.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A controller the locator server sees on the user's network. pK_Account is null while the
 * controller belongs to no account.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ControllerWifi {

    @JsonProperty("PK_Device")
    public String pK_Device;

    @JsonProperty("PK_DeviceType")
    public String pK_DeviceType;

    @JsonProperty("PK_DeviceSubType")
    public String pK_DeviceSubType;

    @JsonProperty("PK_Account")
    public String pK_Account;

    @JsonProperty("MacAddress")
    public String macAddress;

    @JsonProperty("Platform")
    public String platform;
}
