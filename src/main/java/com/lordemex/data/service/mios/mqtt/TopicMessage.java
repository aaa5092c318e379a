/*
 * Mutable holder pairing an MQTT topic name with a Paho MqttMessage; its fields are
 * package-visible and also exposed through getters and setters.
 */
package com.lordemex.data.service.mios.mqtt;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public class TopicMessage {
    String topic;
    MqttMessage message;

    public TopicMessage(String topic, MqttMessage msg){
        this.topic = topic;
        this.message = msg;
    }

    public MqttMessage getMessage() {
        return message;
    }

    public String getTopic() {
        return topic;
    }

    public void setMessage(MqttMessage message) {
        this.message = message;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
