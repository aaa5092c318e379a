/*
 * Jackson deserializer that turns the current token into a Boolean: JSON booleans are kept as they
 * are, integers count by whether they are nonzero, and any other scalar is judged by its text.
 */
package com.lordemex.data.service.mios.models.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

/**
 * Reads the controller's flags, which come as true/false, 1/0 or "1"/"0" (also "true"/"false").
 */
public class StringBooleanDeserializer extends JsonDeserializer<Boolean> {

    @Override
    public Boolean deserialize(JsonParser parser, DeserializationContext context) throws IOException {
        JsonToken token = parser.getCurrentToken();
        if (token == JsonToken.VALUE_TRUE) {
            return Boolean.TRUE;
        }
        if (token == JsonToken.VALUE_FALSE) {
            return Boolean.FALSE;
        }
        if (token == JsonToken.VALUE_NUMBER_INT) {
            // Any nonzero integer is true, so 2 and -1 read as true as well.
            return parser.getLongValue() != 0;
        }
        String text = parser.getValueAsString();
        // getValueAsString returns null for a token with no scalar text, such as the start of an
        // object, so the field gets null.
        if (text == null) {
            return null;
        }
        text = text.trim();
        if ("true".equalsIgnoreCase(text)) {
            return Boolean.TRUE;
        }
        // "1" or " 7 " parse to nonzero and give true; "0", "false" and text such as "yes" or the
        // float 1.5 end as false.
        try {
            return Long.parseLong(text) != 0;
        } catch (NumberFormatException e) {
            return Boolean.FALSE;
        }
    }
}
