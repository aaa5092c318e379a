package com.lordemex.data.service.mios.models.info;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A web address given by the info server.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Link {

    @JsonProperty("url")
    public String url;
}
