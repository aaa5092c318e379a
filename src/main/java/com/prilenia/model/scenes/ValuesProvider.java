package com.prilenia.model.scenes;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Where an argument's choices come from: a device state variable holding keys and values joined
 * by the separator.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ValuesProvider {
    @JsonProperty("service")
    private String service;
    @JsonProperty("variable")
    private String variable;
    @JsonProperty("separator")
    private String separator;

    public String getService() {
        return service;
    }

    public String getVariable() {
        return variable;
    }

    public String getSeparator() {
        return separator;
    }
}
