/*
 * Wraps the regions array of a JSON response as a list of Region entries, skipping any other keys.
 */
package com.lordemex.data.service.mios.models.info;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RegionsResponse {
    @JsonProperty("regions")
    public List<Region> regions;
}
