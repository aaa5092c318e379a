package com.lordemex.data.service.mios.mqtt.models;

/**
 * A message received from the broker with the topic it came on.
 */
public class MqttMessageWithTopic {

    public final String topic;

    public final byte[] message;

    public MqttMessageWithTopic(String topic, byte[] message) {
        this.topic = topic;
        this.message = message;
    }
}
