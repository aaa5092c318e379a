package com.lordemex.data.service.mios.models.controller.userdata.mqtt.trigger;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The "parameters" object of an MQTT trigger, kept as the fields it came with.
 */
public class Parameters {

    private final Map<String, Object> fields = new LinkedHashMap<>();

    public Parameters() {
    }

    @JsonAnySetter
    public void set(String name, Object value) {
        fields.put(name, value);
    }

    @JsonAnyGetter
    public Map<String, Object> getFields() {
        return fields;
    }
}
