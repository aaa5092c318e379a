/*
 * Adds only a JSON creator: Jackson builds a Prefix from an object's lang_tag and text and passes
 * both to Text unchanged.
 */
package com.prilenia.model.scenes;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The text shown before an argument's value.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Prefix extends Text {

    @JsonCreator
    public Prefix(@JsonProperty("lang_tag") String langTag, @JsonProperty("text") String text) {
        super(langTag, text);
    }
}
