package com.lordemex.data.service.mios.models.info;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The answer to a postal code check: empty when the code is not valid.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ZipcodesResponse {
    @JsonProperty("zipcodes")
    public List<ZipcodeDetails> zipcodes;
}
