package com.lordemex.data.service.mios.models.account;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The controller's system information, as its sysinfo request answers it. secureUnit is "1" when
 * the controller is secured; an empty model (no controller, or a failed request) reads as not
 * secured.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SysInfoModel {
    @JsonProperty("secureUnit")
    public String secureUnit;
}
