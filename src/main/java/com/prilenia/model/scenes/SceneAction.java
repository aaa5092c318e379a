package com.prilenia.model.scenes;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A group of scene commands of a device.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SceneAction {
    @JsonProperty("actions")
    private ActionsList actions = new ActionsList();

    public ActionsList getActions() {
        return actions;
    }
}
