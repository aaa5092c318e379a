/*
 * Jackson reads the bounds from "minimum" and "maximum"; a key missing from the JSON leaves that
 * bound at 0.
 */
package com.prilenia.model.scenes;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The bounds of a numeric argument, both inclusive.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AllowedValueRange {
    @JsonProperty("minimum")
    private int minimum;
    @JsonProperty("maximum")
    private int maximum;

    public int getMinimum() {
        return minimum;
    }

    public int getMaximum() {
        return maximum;
    }
}
