package com.lordemex.data.service.mios.models.info;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A phone service provider of a country: its key and name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CountryProvider {

    @JsonProperty("PK_Provider")
    public Long pkProvider;

    @JsonProperty("Name")
    public String name;
}
