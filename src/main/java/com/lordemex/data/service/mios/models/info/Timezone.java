/*
 * Maps one time zone entry between JSON and public fields, with an empty constructor for Jackson
 * to fill field by field and a full constructor for building entries in code.
 */
package com.lordemex.data.service.mios.models.info;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A time zone the monitoring service knows; timezoneNum is the id an activation request sends.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Timezone {
    @JsonProperty("option")
    public String option;

    @JsonProperty("shortDescription")
    public String shortDescription;

    @JsonProperty("timezoneDescription")
    public String timezoneDescription;

    /**
     * Read as an int, while the activation request's Address takes timezoneNum as a String, so
     * this value must be turned into text before it goes into setTimezoneNum.
     */
    @JsonProperty("timezoneNum")
    public int timezoneNum;

    /**
     * Left false when the JSON has no useFlag key, the boolean default.
     */
    @JsonProperty("useFlag")
    public boolean useFlag;

    public Timezone() {
    }

    public Timezone(String option, String shortDescription, String timezoneDescription, int timezoneNum, boolean useFlag) {
        this.option = option;
        this.shortDescription = shortDescription;
        this.timezoneDescription = timezoneDescription;
        this.timezoneNum = timezoneNum;
        this.useFlag = useFlag;
    }
}
