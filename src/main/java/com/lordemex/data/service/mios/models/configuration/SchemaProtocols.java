package com.lordemex.data.service.mios.models.configuration;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * URL schemes used to reach the servers: httpProtocol for the cloud, mqttProtocol for the MQTT
 * broker and localNetworkHttpProtocol for controllers on the LAN (plain http); each is a format for the host.
 */
public class SchemaProtocols {

    @JsonProperty("httpProtocol")
    public String httpProtocol;

    @JsonProperty("mqttProtocol")
    public String mqttProtocol;

    @JsonProperty("localNetworkHttpProtocol")
    public String localNetworkHttpProtocol = "http://%s";

    public SchemaProtocols() {
    }

    public SchemaProtocols(String httpProtocol, String mqttProtocol) {
        this.httpProtocol = httpProtocol;
        this.mqttProtocol = mqttProtocol;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SchemaProtocols that = (SchemaProtocols) o;
        return Objects.equals(httpProtocol, that.httpProtocol)
                && Objects.equals(mqttProtocol, that.mqttProtocol)
                && Objects.equals(localNetworkHttpProtocol, that.localNetworkHttpProtocol);
    }

    @Override
    public int hashCode() {
        return Objects.hash(httpProtocol, mqttProtocol, localNetworkHttpProtocol);
    }
}
