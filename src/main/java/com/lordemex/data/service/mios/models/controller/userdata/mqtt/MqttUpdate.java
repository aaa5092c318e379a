package com.lordemex.data.service.mios.models.controller.userdata.mqtt;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;

/**
 * A user data update message of an MQTT controller: a list of (path, new value) pairs. The path
 * names the node to replace, with "|" between levels (e.g. "devices|12"); "" replaces everything.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MqttUpdate {

    @JsonProperty("updates")
    public ArrayList<PathUpdate> updates;

    public MqttUpdate() {
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PathUpdate {

        @JsonProperty("path")
        public String path;
        @JsonProperty("update")
        public ObjectNode update;

        public PathUpdate() {
        }
    }
}
