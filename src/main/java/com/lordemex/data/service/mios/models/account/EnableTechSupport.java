package com.lordemex.data.service.mios.models.account;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of the call that opens a controller to technical support for a number of hours.
 */
public class EnableTechSupport {

    @JsonProperty("Expire")
    public int expire;

    @JsonProperty("PK_Device")
    public String unitId;
}
