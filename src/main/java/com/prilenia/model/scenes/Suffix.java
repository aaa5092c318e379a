package com.prilenia.model.scenes;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The text shown after an argument's value, such as its unit.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Suffix extends Text {

    @JsonCreator
    public Suffix(@JsonProperty("lang_tag") String langTag, @JsonProperty("text") String text) {
        super(langTag, text);
    }
}
