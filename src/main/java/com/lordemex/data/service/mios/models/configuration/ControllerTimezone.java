package com.lordemex.data.service.mios.models.configuration;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One entry of the controller firmware's timezone list: the localized name shown for it (it holds the
 * region and the city, e.g. "America ... New York") and the value the controller is set to
 * (e.g. "Pacific|Midway|SST11").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ControllerTimezone {

    public String localization;

    public String value;
}
