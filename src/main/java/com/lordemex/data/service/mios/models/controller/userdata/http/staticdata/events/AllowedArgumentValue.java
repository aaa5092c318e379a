/*
 * Turns one allowed-value JSON object, whose key is not fixed, into a key, a string value and an
 * optional display text. It does this by scanning the object's entries rather than binding named
 * properties. Instances are Serializable and compare by all three fields.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.lordemex.data.service.mios.models.Text;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

/**
 * One choice of an event argument: key names it, value is what the trigger sends, text is shown.
 */
public class AllowedArgumentValue implements Serializable {

    private static final String HUMAN_FRIENDLY_TEXT = "HumanFriendlyText";

    public final String key;
    public final String value;
    public final Text text;

    public AllowedArgumentValue(String key, String value, Text text) {
        this.key = key;
        this.value = value;
        this.text = text;
    }

    /**
     * Reads an "allowedValueList" entry of the static data, e.g.
     * {"Tripped":"1","HumanFriendlyText":{"lang_tag":..,"text":..}}: the one other entry gives key
     * and value.
     */
    @JsonCreator
    public static AllowedArgumentValue fromJson(Map<String, Object> entry) {
        String key = null;
        String value = null;
        Text text = null;
        // Entries are visited in the map's iteration order, so the text entry may come before or
        // after the value entry.
        for (Map.Entry<String, Object> field : entry.entrySet()) {
            if (HUMAN_FRIENDLY_TEXT.equals(field.getKey())) {
                // A text entry that is not an object is ignored and text stays null. lang_tag and
                // text inside it are each turned into strings, and a missing one stays null.
                if (field.getValue() instanceof Map) {
                    Map<?, ?> textMap = (Map<?, ?>) field.getValue();
                    Object langTag = textMap.get("lang_tag");
                    Object textValue = textMap.get("text");
                    text = new Text(langTag == null ? null : String.valueOf(langTag),
                            textValue == null ? null : String.valueOf(textValue));
                }
            } else if (key == null) {
                key = field.getKey();
                value = field.getValue() == null ? null : String.valueOf(field.getValue());
            }
        }
        return new AllowedArgumentValue(key, value, text);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof AllowedArgumentValue))
            return false;
        AllowedArgumentValue that = (AllowedArgumentValue) o;
        return Objects.equals(key, that.key) && Objects.equals(value, that.value) && Objects.equals(text, that.text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, value, text);
    }
}
