package com.lordemex.data.service.mios.models.controller.pinmanagementcenter;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A start or stop time of a pin code restriction as the pin management plugin keeps it: split
 * fields, as text. Weekly restrictions carry only hour and minute.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class TimeRestriction {
    @JsonProperty("hour")
    public String hour;

    @JsonProperty("minute")
    public String minute;

    @JsonProperty("day")
    public String day;

    @JsonProperty("month")
    public String month;

    @JsonProperty("year")
    public String year;
}
