/*
 * Contract for an MQTT client whose connection, topic listening and publishing are all exposed as
 * Rx observables of Paho messages.
 */
package com.lordemex.data.service.mios.mqtt;

import org.eclipse.paho.client.mqttv3.MqttMessage;

import rx.Observable;

public interface IMqttClient {
    Observable<Boolean> connect();

    Observable<Boolean> disconnect();

    boolean isConnected();

    Observable<Boolean> listenConnectionChanges();

    Observable<TopicMessage> listenToTopic(String topic);

    Observable<Boolean> publish(String topic, MqttMessage message);
}
