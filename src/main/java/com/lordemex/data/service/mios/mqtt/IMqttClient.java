package com.lordemex.data.service.mios.mqtt;

import org.eclipse.paho.client.mqttv3.i_2;

/**
 * MqttClient implements this; isConnected is the only call that returns a plain value.
 */
public interface IMqttClient {
    n.e_2<Boolean> connect();

    n.e_2<Boolean> disconnect();

    boolean isConnected();

    n.e_2<Boolean> listenConnectionChanges();

    n.e_2<TopicMessage> listenToTopic(String topic);

    n.e_2<Boolean> publish(String topic, i_2 message);
}
