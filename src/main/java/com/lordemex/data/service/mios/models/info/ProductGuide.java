package com.lordemex.data.service.mios.models.info;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The product guide (manual) of a device kit.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductGuide {

    @JsonProperty("link")
    public Link link;
}
