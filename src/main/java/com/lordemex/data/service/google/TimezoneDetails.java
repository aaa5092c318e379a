/*
 * Jackson binding that reads only the timeZoneId of a time zone reply and ignores every other
 * property.
 */
package com.lordemex.data.service.google;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reply of the Time Zone call.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TimezoneDetails {

    @JsonProperty("timeZoneId")
    public String timeZoneId;
}
