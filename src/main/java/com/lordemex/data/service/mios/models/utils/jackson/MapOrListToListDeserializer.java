package com.lordemex.data.service.mios.models.utils.jackson;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a JSON value that the controller sends either as an array of items or as an object whose
 * values are the items, into a list of the items (in order).
 */
public class MapOrListToListDeserializer<T> extends JsonDeserializer<List<T>> {

    private final Class<T> itemClass;

    protected MapOrListToListDeserializer(Class<T> itemClass) {
        this.itemClass = itemClass;
    }

    @Override
    public List<T> deserialize(JsonParser parser, DeserializationContext context) throws IOException {
        List<T> items = new ArrayList<>();
        JsonToken token = parser.getCurrentToken();
        if (token == JsonToken.START_ARRAY) {
            while (parser.nextToken() != JsonToken.END_ARRAY) {
                items.add(context.readValue(parser, itemClass));
            }
        } else if (token == JsonToken.START_OBJECT) {
            while (parser.nextToken() == JsonToken.FIELD_NAME) {
                parser.nextToken();
                items.add(context.readValue(parser, itemClass));
            }
        }
        return items;
    }
}
