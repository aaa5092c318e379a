package com.prilenia.model.scenes;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A text of a device's scene commands ({"lang_tag":..,"text":..}): the tag names the string
 * resource that translates it, the text is shown when there is none.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Text extends com.lordemex.data.service.mios.models.Text {

    @JsonCreator
    public Text(@JsonProperty("lang_tag") String langTag, @JsonProperty("text") String text) {
        super(langTag, text);
    }

    public String getText() {
        return text;
    }

    public String getLangTag() {
        return langTag;
    }
}
