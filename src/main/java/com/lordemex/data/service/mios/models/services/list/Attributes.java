package com.lordemex.data.service.mios.models.services.list;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * How a feature's text is drawn: struck through (1) or not, its colour and font names.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Attributes {
    @JsonProperty("NSStrikeThrough")
    public Integer nSStrikeThrough;

    @JsonProperty("colorName")
    public String colorName;

    @JsonProperty("fontName")
    public String fontName;
}
