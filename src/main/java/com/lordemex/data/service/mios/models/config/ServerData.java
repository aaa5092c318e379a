package com.lordemex.data.service.mios.models.config;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One entry of the server list: a host and the role it plays ("authd", "cloud", ...).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ServerData {

    @JsonProperty("role")
    public String role;

    @JsonProperty("host")
    public String host;
}
