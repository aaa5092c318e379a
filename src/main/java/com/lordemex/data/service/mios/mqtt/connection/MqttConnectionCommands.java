package com.lordemex.data.service.mios.mqtt.connection;

import com.lordemex.data.service.mios.mqtt.models.MqttMessageWithTopic;

import rx.Observable;

/**
 * This interface will contain all commands related to management of the connection to the MQTT broker
 */
public interface MqttConnectionCommands {

    /**
     * Connects to the Mqtt broker. While a connection attempt is running, the same Observable is
     * returned to every caller.
     *
     * @return an Observable that reports if the connection was successful.
     */
    Observable<Void> connectToMqttBroker();

    /**
     * Use this method if you want to disconnect the mqtt client.
     *
     * @return an Observable that reports if the disconnection was successful.
     */
    Observable<Boolean> disconnectMqttClient();

    /**
     * Returns a wrapper of the necessary information needed to connect to an MQTT broker
     */
    MqttWrapperData getConnectionData();

    /**
     * This will return an Observable that any subscriber can listen to in order to receive MQTT messages.
     * It is null while a connection with the MQTT broker hasn't been created.
     *
     * @return an Observable that models the behavior of an MQTT server. It will return all updates from the server.
     */
    Observable<MqttMessageWithTopic> getMqttMessages();


    /**
     * Returns if Mqtt Client is currently connected to the broker.
     * @return True if connected false otherwise.
     */
    boolean isConnected();

    /**
     * This method allows to publish an MQTT message to the server-
     *
     * @return observable that reports if message was published
     */
    Observable<Void> publishMessage(String topic, byte[] msg, Object context);

    /**
     * Subscribes the given Mqtt topic for any new message
     * @param topic the topic to subscribe to
     * @return Null if the subscription was completed or already existed. An exception indicating the error.
     */
    Exception subscribeTopic(String topic);
}
