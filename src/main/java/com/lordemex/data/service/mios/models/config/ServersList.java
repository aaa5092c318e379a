package com.lordemex.data.service.mios.models.config;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Reply of the server list call of the info service.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ServersList {

    @JsonProperty("servers")
    public List<ServerData> serversList;
}
