package com.lordemex.data.service.mios.models.info;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A region (state) of a country in the info server's list: its key, name, code and its first
 * level administrative division (AMD1).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Region {

    public final String pKRegion;
    public final String name;
    public final String code;
    public final String aMD1;

    @JsonCreator
    public Region(@JsonProperty("PK_Region") String pKRegion,
                  @JsonProperty("Name") String name,
                  @JsonProperty("Code") String code,
                  @JsonProperty("AMD1") String aMD1) {
        this.pKRegion = pKRegion;
        this.name = name;
        this.code = code;
        this.aMD1 = aMD1;
    }
}
