/*
 * Wraps a Paho MqttAndroidClient behind Rx observables and fans broker events out to in-memory
 * listeners. init must run first to build the options and client. connect then brings the
 * connection up and resubscribes every topic recorded in subscribedTopics. listenToTopic and
 * listenConnectionChanges register listeners keyed by growing ids; the Paho callback delivers each
 * arriving message to every listener whose filter matches, and marks all topics unsubscribed when
 * the connection drops. The connected flag and the topic maps are shared by all of these paths and
 * are not synchronized.
 */
package com.lordemex.data.service.mios.mqtt;

import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;
import timber.log.Timber;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttClient implements IMqttClient {
    /**
     * QoS 2 (exactly once) is used for every subscription and for the will message; publish keeps
     * whatever QoS the caller set on the message.
     */
    final int MQTT_QOS = 2;
    MqttConnectOptions options;
    MqttAndroidClient client;
    /**
     * Incremented for each new subscriber and never reused, so ids stay unique among connection
     * listeners; topicListenerId does the same for topic listeners.
     */
    long connectionListenerId = 0;
    Map<Long, IConnectionListener> connectionListeners = new HashMap<>();
    long topicListenerId = 0;
    /**
     * Maps a topic filter to its listeners by id; the inner map is removed as soon as its last
     * listener leaves.
     */
    Map<String, Map<Long, ITopicListener>> topicListeners = new HashMap<>();
    /**
     * Holds every topic ever passed to listenToTopic, with true only after the broker has
     * confirmed the subscription. Entries are reset to false but never removed, so each connect
     * resubscribes all of them.
     */
    Map<String, Boolean> subscribedTopics = new HashMap<>();
    /**
     * Changed only by this class's callbacks, so it can lag behind the Paho client's own
     * connection state.
     */
    boolean connected = false;
    boolean initialized = false;
    private String mqttHost;
    private String clientId;
    private Context context;

    public MqttClient(Context context) {
        this.context = context;
    }

    /**
     * Calls onError on every registered connection listener, skipping null entries.
     */
    private void broadcastConnError(Throwable cause) {
        for (Map.Entry<Long, IConnectionListener> entry : connectionListeners.entrySet()) {
            if (entry.getValue() == null) continue;
            entry.getValue().onError(cause);
        }
    }

    private void broadcastConnStatus(boolean status) {
        for (Map.Entry<Long, IConnectionListener> entry : connectionListeners.entrySet()) {
            if (entry.getValue() == null) continue;
            entry.getValue().onStateChange(status);
        }
    }

    /**
     * topicFilter here holds the topic the message arrived on, and each stored key is the filter
     * being tested against it. Both maps are copied before iterating, because a listener whose
     * subscriber has gone unregisters itself during delivery, and removing from the live map would
     * break the iteration.
     */
    private void broadcastMessages(String topicFilter, MqttMessage mqttMsg) {
        for (Map.Entry<String, Map<Long, ITopicListener>> entry : new HashMap<>(topicListeners).entrySet()) {
            String listeningTopic = entry.getKey();
            if (entry.getValue() == null) continue;
            if (!topicMatch(listeningTopic, topicFilter)) continue;
            for (Map.Entry<Long, ITopicListener> topicListenerEntry : new HashMap<>(entry.getValue()).entrySet()) {
                topicListenerEntry.getValue().onMessageArrived(new TopicMessage(topicFilter, mqttMsg));
            }
        }
    }

    private void registerConnectionListener(long id, IConnectionListener connectionListener) {
        connectionListeners.put(id, connectionListener);
    }

    /**
     * The first listener for a topic creates its inner map; a null inner map is replaced the same
     * way.
     */
    private void registerTopicListener(String topic, long id, ITopicListener topicListener) {
        if (!topicListeners.containsKey(topic)) {
            Map<Long, ITopicListener> topicListenersMap = new HashMap<>();
            topicListenersMap.put(id, topicListener);
            topicListeners.put(topic, topicListenersMap);
        } else {
            Map<Long, ITopicListener> topicListenerMap = topicListeners.get(topic);
            if (topicListenerMap == null) {
                topicListenerMap = new HashMap<>();
                topicListenerMap.put(id, topicListener);
                topicListeners.put(topic, topicListenerMap);
            } else {
                topicListenerMap.put(id, topicListener);
            }
        }
        // Registering always tries a broker subscription; subscribeTopic does nothing when offline
        // or already subscribed.
        subscribeTopic(topic, topicListener);
    }

    private void setConnected(boolean status) {
        this.connected = status;
    }

    /**
     * Only acts while connected and before the broker has confirmed the topic; requests made
     * offline wait for the resubscribe loop in connect. It needs the topic already present in
     * subscribedTopics, which listenToTopic guarantees.
     */
    private void subscribeTopic(final String topic, final ITopicListener topicListener) {
        if (this.isConnected()) {
            if (!subscribedTopics.get(topic)) {
                try {
                    client.subscribe(topic, MQTT_QOS, context, new IMqttActionListener() {
                        @Override
                        public void onFailure(IMqttToken iMqttToken, Throwable exception) {
                            // Leaving the entry false lets the next connect retry this topic.
                            subscribedTopics.put(topic, false);
                            if (topicListener != null) {
                                topicListener.onError(exception);
                            }
                            Timber.d("Failed to Subscribed to: " + topic);
                        }

                        @Override
                        public void onSuccess(IMqttToken asyncActionToken) {
                            subscribedTopics.put(topic, true);
                            Timber.d("Subscribed to: " + topic);
                        }
                    });
                } catch (MqttException e) {
                    e.printStackTrace();
                    if (topicListener != null) {
                        topicListener.onError(e);
                    }
                }
            }
        }
    }

    // Matches a topic against a filter supporting '+' (single level) and '#' (remaining levels) wildcards
    private boolean topicMatch(String topicFilter, String topic) {
        // Example: filter "a/+/c" against topic "a/b/c" has no '#', so both split into three
        // levels, and "+" accepts "b", giving true. The same filter against "a/b" fails the
        // level-count check.
        String[] topicParts = topic.split("/");

        int checkedValues = topicFilter.indexOf("#");
        if (checkedValues < 0) {
            checkedValues = topicFilter.length();
        }

        // With '#', only the text before it is compared: "a/#" becomes "a/", which split turns
        // into ["a"] because trailing empty strings are dropped, so "a", "a/b" and "a/b/c" all
        // match.
        String[] topicFilterPartsCutted = topicFilter.substring(0, checkedValues).split("/");

        // A filter with more levels than the topic can never match, with or without '#'.
        if (topicFilterPartsCutted.length > topicParts.length) return false;
        // Without '#', the filter must have exactly as many levels as the topic.
        if (checkedValues == topicFilter.length() && topicFilterPartsCutted.length != topicParts.length) return false;

        for (int i = 0; i < topicFilterPartsCutted.length; i++) {
            // "+" accepts any single level; every other level must be equal.
            if (!topicFilterPartsCutted[i].equals("+") && !topicFilterPartsCutted[i].equals(topicParts[i])) {
                return false;
            }
        }
        return true;
    }

    private void unregisterConnectionListener(long id) {
        connectionListeners.remove(id);
    }

    /**
     * When the last listener for a topic leaves, the topic key is dropped and a broker unsubscribe
     * is sent with a null listener, so failures of that call are only logged.
     */
    private void unregisterTopicListener(String topic, long id) {
        if (topicListeners.containsKey(topic)) {
            Map<Long, ITopicListener> topicListenerMap = topicListeners.get(topic);
            if (topicListenerMap != null) {
                topicListenerMap.remove(id);
                if (topicListenerMap.isEmpty()) topicListeners.remove(topic);
            } else {
                topicListeners.remove(topic);
            }
        }
        if (!topicListeners.containsKey(topic)) unsubscribeTopic(topic, null);
    }

    /**
     * Both callbacks set the entry to false and keep the key, so a later connect subscribes the
     * topic again.
     */
    private void unsubscribeTopic(final String topic, final ITopicListener topicListener) {
        if (this.isConnected()) {
            if (subscribedTopics.containsKey(topic)) {
                try {
                    client.unsubscribe(topic, context, new IMqttActionListener() {
                        @Override
                        public void onFailure(IMqttToken iMqttToken, Throwable exception) {
                            subscribedTopics.put(topic, false);
                            if (topicListener != null) {
                                topicListener.onError(exception);
                            }
                            Timber.d("Failed to UnSubscribed to: " + topic);
                        }

                        @Override
                        public void onSuccess(IMqttToken asyncActionToken) {
                            subscribedTopics.put(topic, false);
                            Timber.d("UnSubscribed to: " + topic);
                        }
                    });
                } catch (MqttException e) {
                    e.printStackTrace();
                    if (topicListener != null) {
                        topicListener.onError(e);
                    }
                }
            }
        }
    }

    @Override
    public Observable<Boolean> connect() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {

            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {

                if (isConnected()) {
                    Timber.d("Already connected");
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                    return;
                }
                try {
                    client.connect(options, context, new IMqttActionListener() {
                        @Override
                        public void onSuccess(IMqttToken asyncActionToken) {
                            Timber.d("Connected, subscribing topics");
                            setConnected(true);
                            // Status is broadcast before resubscribing, so connection listeners
                            // may see true while the topic subscriptions are still in flight.
                            broadcastConnStatus(true);

                            // Each known topic is subscribed again after a fresh connection. The
                            // loop only issues the requests; true is emitted right after it,
                            // without waiting for their results.
                            for (Iterator<Map.Entry<String, Boolean>> it = subscribedTopics.entrySet().iterator(); it.hasNext(); ) {
                                final Map.Entry<String, Boolean> entry = it.next();
                                final String topic = entry.getKey();
                                Timber.d("Subscribing topic " + topic);
                                try {
                                    client.subscribe(topic, MQTT_QOS, context, new IMqttActionListener() {
                                        @Override
                                        public void onSuccess(IMqttToken asyncActionToken) {
                                            Timber.d("Topic " + topic + " subscribed");
                                            // setValue writes through to subscribedTopics, because
                                            // the entry comes from that map's own entry set.
                                            entry.setValue(true);
                                        }

                                        @Override
                                        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                                            Timber.d("Topic " + topic + " fail to subscribed");
                                            entry.setValue(false);
                                            subscriber.onError(exception);
                                        }
                                    });
                                } catch (MqttException e) {
                                    e.printStackTrace();
                                    Timber.d("Error subscribing to topic " + topic + " exception: " + e);
                                    subscriber.onError(e);
                                }
                            }

                            subscriber.onNext(true);
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                            setConnected(false);
                            // A failed connect marks every topic unsubscribed and tells connection
                            // listeners false before failing the subscriber.
                            for (Iterator<Map.Entry<String, Boolean>> it = subscribedTopics.entrySet().iterator(); it.hasNext(); ) {
                                Map.Entry<String, Boolean> entry = it.next();
                                entry.setValue(false);
                            }
                            Timber.d("Connection failed");
                            broadcastConnStatus(false);
                            subscriber.onError(exception);
                        }
                    });
                } catch (MqttException e) {
                    Timber.d("Error Connecting " + e);
                    setConnected(false);
                    broadcastConnError(e);
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<Boolean> disconnect() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                if (!isConnected()) {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                    return;
                }
                try {
                    client.disconnect(context, new IMqttActionListener() {
                        @Override
                        public void onSuccess(IMqttToken asyncActionToken) {
                            setConnected(false);
                            broadcastConnStatus(false);
                            for (Iterator<Map.Entry<String, Boolean>> it = subscribedTopics.entrySet().iterator(); it.hasNext(); ) {
                                Map.Entry<String, Boolean> entry = it.next();
                                entry.setValue(false);
                            }
                            // Topic listeners are dropped without being told, while their topic
                            // keys stay in subscribedTopics, so a later connect subscribes those
                            // topics again on the broker.
                            topicListeners.clear();
                            subscriber.onNext(true);
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                            // A failed disconnect leaves the connected flag unchanged; listeners
                            // get a generic exception while the subscriber gets the real cause.
                            broadcastConnError(new Exception("Disconnection error"));
                            subscriber.onError(exception);
                        }
                    });
                } catch (MqttException e) {
                    broadcastConnError(e);
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public void finalize() throws Throwable {
        Timber.d("MQTT Client finalizing");
    }

    public String getClientId() {
        return clientId;
    }

    public String getMqttHost() {
        return mqttHost;
    }

    /**
     * Must run before connect or publish. It stores the host and client id, builds the connect
     * options and creates a new Paho client whose callback drives connection loss and message
     * delivery. Calling it again replaces the client and options but keeps the listener and topic
     * maps.
     */
    public void init(String mqttHost, String username, String password, String clientId) throws MqttException {

        this.clientId = clientId;
        this.mqttHost = mqttHost;
        options = new MqttConnectOptions();
        // Paho reads this timeout in seconds.
        options.setConnectionTimeout(30);
        // The broker publishes "0" to "<clientId>/connected" if this client drops without
        // disconnecting; the will is not retained.
        options.setWill(clientId + "/" + "connected", "0".getBytes(), MQTT_QOS, false);
        // Empty strings leave the option unset; username and password must not be null, or isEmpty
        // throws.
        if (!username.isEmpty()) {
            options.setUserName(username);
        }

        if (!password.isEmpty()) {
            options.setPassword(password.toCharArray());
        }
        // In-flight message state is held only in memory, so none of it outlives the process.
        MemoryPersistence persistence = new MemoryPersistence();
        client = new MqttAndroidClient(context, mqttHost, clientId, persistence);
        client.setCallback(new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
                // An unexpected drop mirrors the connect-failure path: flag false, all topics
                // false, listeners told false.
                setConnected(false);
                for (Iterator<Map.Entry<String, Boolean>> it = subscribedTopics.entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry<String, Boolean> entry = it.next();
                    entry.setValue(false);
                }
                broadcastConnStatus(false);
            }

            @Override
            public void messageArrived(String topic, MqttMessage mqttMsg) throws Exception {
                Timber.d("Message arrived: " + topic + " Message: " + mqttMsg.toString());
                // Every incoming message goes through broadcastMessages to all listeners whose
                // filter matches its topic.
                broadcastMessages(topic, mqttMsg);
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });

        initialized = true;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public Observable<Boolean> listenConnectionChanges() {
        Timber.d("Listening connection changes");
        final MqttClient self = this;
        return Observable.create(new Observable.OnSubscribe<Boolean>() {

            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                final long id = connectionListenerId++;
                subscriber.onNext(self.isConnected());
                IConnectionListener connListener = new IConnectionListener() {
                    @Override
                    public void onStateChange(boolean status) {
                        if (subscriber.isUnsubscribed()) {
                            unregisterConnectionListener(id);
                        } else {
                            subscriber.onNext(status);
                        }
                    }

                    @Override
                    public void onError(Throwable cause) {
                        if (subscriber.isUnsubscribed()) {
                            unregisterConnectionListener(id);
                        } else {
                            subscriber.onError(cause);
                        }
                    }
                };
                registerConnectionListener(id, connListener);
                // RxAndroid's MainThreadSubscription runs onUnsubscribe on the main thread, so
                // listener removal happens there even when unsubscribing elsewhere.
                subscriber.add(new MainThreadSubscription() {
                    @Override
                    protected void onUnsubscribe() {
                        Timber.d("unsubscribing " + id);
                        unregisterConnectionListener(id);
                    }
                });
            }
        });
    }

    @Override
    public Observable<TopicMessage> listenToTopic(final String topic) {
        Timber.d("Listen to topic created " + topic);
        // An existing entry, possibly true, is kept as it is, so an already-confirmed topic is not
        // subscribed twice.
        if (!subscribedTopics.containsKey(topic)) {
            subscribedTopics.put(topic, false);
        }
        return Observable.create(new Observable.OnSubscribe<TopicMessage>() {

            @Override
            public void call(final Subscriber<? super TopicMessage> subscriber) {
                final long id = topicListenerId++;
                Timber.d("Registering to topic " + topic);
                ITopicListener topicListener = new ITopicListener() {
                    @Override
                    public void onMessageArrived(TopicMessage message) {
                        if (subscriber.isUnsubscribed()) {
                            Timber.d("Message arrived when topicListener was unsubscribed " + topic + " " + id);
                            unregisterTopicListener(topic, id);
                        } else {
                            Timber.d("Message arrived on " + topic + " " + id);
                            subscriber.onNext(message);
                        }
                    }

                    @Override
                    public void onError(Throwable cause) {
                        if (subscriber.isUnsubscribed()) {
                            Timber.d("Message arrived when topicListener error " + topic + " " + id);
                            unregisterTopicListener(topic, id);
                        } else {
                            Timber.d("Message Error on " + topic + " " + id);
                            subscriber.onError(cause);
                        }
                    }
                };
                registerTopicListener(topic, id, topicListener);
                subscriber.add(new MainThreadSubscription() {
                    @Override
                    protected void onUnsubscribe() {
                        Timber.d("unsubscribing " + topic + " " + id);
                        unregisterTopicListener(topic, id);
                    }
                });
            }
        });
    }

    @Override
    public Observable<Boolean> publish(final String topic, final MqttMessage mqttMsg) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                if (client == null) {
                    subscriber.onError(new Exception("no client"));
                    return;
                }
                try {
                    client.publish(topic, mqttMsg, context, new IMqttActionListener() {
                        @Override
                        public void onSuccess(IMqttToken asyncActionToken) {
                            subscriber.onNext(true);
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                            subscriber.onError(exception);
                        }
                    });
                } catch (MqttException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });

    }

    /**
     * Internal callback for connection-state broadcasts; listenConnectionChanges creates one per
     * subscriber.
     */
    private interface IConnectionListener {
        void onStateChange(boolean status);

        void onError(Throwable error);
    }

    /**
     * Internal callback for topic messages and subscribe errors; listenToTopic creates one per
     * subscriber.
     */
    private interface ITopicListener {
        void onMessageArrived(TopicMessage topicMessage);

        void onError(Throwable error);
    }
}
