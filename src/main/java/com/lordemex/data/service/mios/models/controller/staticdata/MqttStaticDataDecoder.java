package com.lordemex.data.service.mios.models.controller.staticdata;

import com.fasterxml.jackson.databind.JsonNode;
import com.lordemex.data.utils.Json;

import java.io.IOException;

/**
 * Reads the static data file of an MQTT controller with the app's JSON settings.
 */
public class MqttStaticDataDecoder {

    private static MqttStaticDataDecoder instance;

    private MqttStaticDataDecoder() {
    }

    public static synchronized MqttStaticDataDecoder getInstance() {
        if (instance == null) {
            instance = new MqttStaticDataDecoder();
        }
        return instance;
    }

    public MqttStaticData decode(String json) throws IOException {
        return new MqttStaticData(Json.get().fromJson(json, JsonNode.class));
    }
}
