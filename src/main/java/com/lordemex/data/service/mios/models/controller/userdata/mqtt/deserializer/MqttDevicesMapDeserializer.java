/*
 * Runs as a custom Jackson deserializer that starts on the current token and builds a new map on
 * each call. When the devices come as an object, its field names become the keys; when they come
 * as an array, each device's id becomes its key. Any other starting token returns an empty map.
 */
package com.lordemex.data.service.mios.models.controller.userdata.mqtt.deserializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.lordemex.data.service.mios.models.controller.userdata.mqtt.MqttDevice;

import java.io.IOException;
import java.util.HashMap;

/**
 * Reads the "devices" of MQTT user data into a map by device id, whether they come as an object
 * keyed by id or as an array of devices.
 */
public class MqttDevicesMapDeserializer extends JsonDeserializer<HashMap<String, MqttDevice>> {

    @Override
    public HashMap<String, MqttDevice> deserialize(JsonParser parser, DeserializationContext context) throws IOException {
        HashMap<String, MqttDevice> devices = new HashMap<>();
        JsonToken token = parser.getCurrentToken();
        if (token == JsonToken.START_OBJECT) {
            while (parser.nextToken() == JsonToken.FIELD_NAME) {
                String key = parser.getCurrentName();
                parser.nextToken();
                // After nextToken the parser sits on the value, and readValue consumes it. The
                // next loop test therefore lands on the following field name or on END_OBJECT.
                MqttDevice device = context.readValue(parser, MqttDevice.class);
                if (device != null) {
                    devices.put(key, device);
                }
            }
        } else if (token == JsonToken.START_ARRAY) {
            while (parser.nextToken() != JsonToken.END_ARRAY) {
                MqttDevice device = context.readValue(parser, MqttDevice.class);
                if (device != null) {
                    // A later device with the same id replaces an earlier one, so the last one
                    // wins.
                    devices.put(device.id, device);
                }
            }
        }
        return devices;
    }
}
