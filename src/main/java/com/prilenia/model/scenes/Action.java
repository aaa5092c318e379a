package com.prilenia.model.scenes;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A command a device offers to scenes: its label, the service and action it calls, and the
 * arguments it takes.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Action {
    @JsonProperty("label")
    private Text label;
    @JsonProperty("serviceId")
    private String serviceId;
    @JsonProperty("action")
    private String action;
    @JsonProperty("arguments")
    private ArgumentsList arguments = new ArgumentsList();

    public Text getLabel() {
        return label;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getAction() {
        return action;
    }

    public ArgumentsList getArguments() {
        return arguments;
    }
}
