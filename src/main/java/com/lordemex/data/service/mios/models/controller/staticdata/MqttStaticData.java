package com.lordemex.data.service.mios.models.controller.staticdata;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * The static data file (static_data.json) of an MQTT controller, as the JSON tree it holds.
 */
public class MqttStaticData {

    public final JsonNode data;

    public MqttStaticData(JsonNode data) {
        this.data = data;
    }
}
