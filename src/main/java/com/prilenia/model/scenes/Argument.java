/*
 * Jackson fills each field from the JSON key of the same name and skips unknown keys. A key that
 * is absent leaves its field null, so callers must check the range, provider, prefix and suffix
 * before using them. The default value arrives as a string, even for ranged numeric arguments.
 */
package com.prilenia.model.scenes;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One argument of a scene command. A values provider makes it a choice, an allowed value range a
 * slider.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Argument {
    @JsonProperty("name")
    private String name;
    @JsonProperty("defaultValue")
    private String defaultValue;
    @JsonProperty("allowedValueRange")
    private AllowedValueRange allowedValueRange;
    @JsonProperty("valuesProvider")
    private ValuesProvider valuesProvider;
    /**
     * Prefix and suffix are built through their JSON creators from lang_tag and text.
     */
    @JsonProperty("prefix")
    private Prefix prefix;
    @JsonProperty("suffix")
    private Suffix suffix;

    public String getName() {
        return name;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public AllowedValueRange getAllowedValueRange() {
        return allowedValueRange;
    }

    public ValuesProvider getValuesProvider() {
        return valuesProvider;
    }

    public Prefix getPrefix() {
        return prefix;
    }

    public Suffix getSuffix() {
        return suffix;
    }
}
