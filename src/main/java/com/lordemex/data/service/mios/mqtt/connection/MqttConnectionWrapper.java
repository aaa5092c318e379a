/*
 * Manages one Paho Android MQTT client: connecting, disconnecting, publishing, subscribing to
 * topics, and exposing incoming messages as an Observable. Connect and disconnect are each
 * modelled as a shared Observable that is cached in a field while in flight, so concurrent callers
 * join the same attempt, and the finish callbacks clear those fields. When a connect is requested
 * during a disconnect, or the reverse, the call waits for the running operation and then acts only
 * if connectRequest still records that wish, so the latest request wins. A successful connect
 * rebuilds the message stream and forgets subscribed topics, which must then be subscribed again.
 */
package com.lordemex.data.service.mios.mqtt.connection;

import android.text.TextUtils;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.mqtt.models.MqttMessageWithTopic;
import com.lordemex.data.service.mios.mqtt.utils.MqttUtils;

import java.util.HashSet;

import timber.log.Timber;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttAsyncClient;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.functions.Func1;

public class MqttConnectionWrapper implements MqttConnectionCommands {
    /**
     * In seconds, as MqttConnectOptions expects for its connection timeout.
     */
    private static final int CONNECT_TIMEOUT = 20;
    /**
     * QoS 2 (exactly once) is used for the will, for published messages and for topic
     * subscriptions.
     */
    private static final int MQTT_QOS = 2;

    /**
     * In-flight connect shared by all callers; null when no connect attempt is pending.
     */
    private Observable<Void> connectObservable;
    private Observable<MqttMessageWithTopic> messages;
    /**
     * In-flight disconnect, following the same pattern as connectObservable.
     */
    private Observable<Boolean> disconnectObservable;
    private final MqttAndroidClient mqttAsyncClient;
    final MqttWrapperData connectionData;
    /**
     * Three states: null means no pending request, true means a connect is waiting on a
     * disconnect, false means a disconnect is waiting on a connect. Each public connect or
     * disconnect call resets it first, so only the latest call's wish survives.
     */
    private Boolean connectRequest; //true -> connect, false -> disconnect
    /**
     * Topics subscribed since the last connect or disconnect; used to skip repeat subscriptions
     * and to unsubscribe before disconnecting.
     */
    private final HashSet<String> subscribedTopics;

    public MqttConnectionWrapper(MqttWrapperData connectionData) {
        this.connectionData = connectionData;
        // Persistence is kept only in memory; nothing is written to storage.
        org.eclipse.paho.client.mqttv3.persist.MemoryPersistence dataStore = new org.eclipse.paho.client.mqttv3.persist.MemoryPersistence();
        mqttAsyncClient = new MqttAndroidClient(Injection.provideContext(), connectionData.serverUrl, connectionData.clientId, dataStore);
        mqttAsyncClient.setTraceEnabled(false);
        subscribedTopics = new HashSet<>();
    }

    private void cleanMqttClient() {
        try {
            // The callback is removed first, so the message stream receives nothing more,
            // including the loss caused by the coming disconnect. Unsubscribes are sent only while
            // connected, and local message and topic state is cleared in every case.
            IMqttAsyncClient mqttClient = getMqttClient();
            mqttClient.setCallback(null);
            if(mqttClient.isConnected()){
                for (String sub : subscribedTopics) {
                    mqttClient.unsubscribe(sub);
                }
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
        clearMqttData();
    }

    private void clearMqttData() {
        messages = null;
        subscribedTopics.clear();
    }

    private Observable<Void> connectInternally() {
        // Reuses a pending attempt so that concurrent callers share one connect.
        Observable<Void> connectOpt = connectObservable;
        if (connectOpt == null) {
            final IMqttAsyncClient mqttClient = getMqttClient();
            if(mqttClient.isConnected()) {
                // Already connected: the result completes at once with a single null item and is
                // not cached.
                connectOpt = Observable.just(null);
            } else {
                // The connection starts only when this Observable is first subscribed; share()
                // makes later subscribers join that same attempt instead of connecting again.
                connectOpt = Observable.create(new Observable.OnSubscribe<Void>() {
                    @Override
                    public void call(final Subscriber<? super Void> subscriber) {
                        try {
                            mqttClient.connect(createConnectionOptions(), Injection.provideContext(), new IMqttActionListener() {
                                @Override
                                public void onSuccess(IMqttToken asyncActionToken) {
                                    Timber.i("Connected to Broker.");
                                    onConnectFinished(subscriber, null);
                                }

                                @Override
                                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                                    Timber.e("Connection with Broker error + " + exception);
                                    onConnectFinished(subscriber, exception);
                                }
                            });
                        } catch (MqttException e) {
                            onConnectFinished(subscriber, e);
                            Timber.e("Connection with Broker error : " + e.getMessage());
                        }
                    }
                }).share();
                // Cached before anyone subscribes, so a disconnect request arriving now waits on
                // this attempt; its take(1) subscription also starts the connect if nobody else
                // has.
                connectObservable = connectOpt;
            }
        }
        return connectOpt;
    }

    private MqttConnectOptions createConnectionOptions() {
        MqttConnectOptions connectOptions = new MqttConnectOptions();
        connectOptions.setConnectionTimeout(CONNECT_TIMEOUT);
        // The broker sends this last will if the client drops abnormally; it uses QoS 2 and is not
        // retained.
        connectOptions.setWill(connectionData.lastWillTopic, MqttUtils.toBytes(connectionData.lastWill), MQTT_QOS, false);
        connectOptions.setUserName(connectionData.username);
        // 0 is Paho's default-version value, which lets the client choose the MQTT protocol
        // version.
        connectOptions.setMqttVersion(0);
        connectOptions.setPassword(connectionData.password);
        // With a clean session the broker keeps no subscriptions between connections, which
        // matches the clearing of subscribedTopics on each connect.
        connectOptions.setCleanSession(true);
        // There is no automatic reconnect: after a lost connection, callers must call
        // connectToMqttBroker again.
        connectOptions.setAutomaticReconnect(false);
        return connectOptions;
    }

    private void createMqttMessagesObservable() {
        // Built once per connection. The Paho callback is installed when the first subscriber
        // arrives, and share() keeps that single callback feeding every subscriber.
        if (messages == null)
            messages = Observable.create(new Observable.OnSubscribe<MqttMessageWithTopic>() {
                @Override
                public void call(final Subscriber<? super MqttMessageWithTopic> subscriber) {
                    getMqttClient().setCallback(new MqttCallback() {
                        @Override
                        public void connectionLost(Throwable cause) {
                            // A loss with a cause ends the stream with an error; a loss without a
                            // cause completes it.
                            if (cause != null) {
                                Timber.e("In mqtt Message error " + cause.getMessage());
                                subscriber.onError(cause);
                            } else {
                                subscriber.onCompleted();
                            }
                        }

                        @Override
                        public void messageArrived(String topic, MqttMessage message) throws Exception {
                            Timber.i("Received message on topic " + topic +" message = " + message);
                            // Messages whose payload text is empty are dropped.
                            if(!TextUtils.isEmpty(message.toString())) subscriber.onNext(new MqttMessageWithTopic(topic, message.getPayload()));
                        }

                        @Override
                        public void deliveryComplete(IMqttDeliveryToken token) {
                        }
                    });
                }
            }).share();
    }

    /**
     * Does nothing for a null observer; on success it emits the result and then completes.
     */
    private static void deliverResult(Observer<? super Boolean> subscriber, boolean result, Throwable error) {
        if (subscriber != null) {
            if (error == null) {
                subscriber.onNext(result);
                subscriber.onCompleted();
            } else {
                subscriber.onError(error);
            }
        }
    }

    private Observable<Boolean> disconnectInternally() {
        if (disconnectObservable == null)
            disconnectObservable = Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(final Subscriber<? super Boolean> subscriber) {
                    try {
                        // Clean-up runs before disconnecting, so the unsubscribes go out while the
                        // client is still connected.
                        cleanMqttClient();

                        final IMqttAsyncClient mqttClient = getMqttClient();
                        if(mqttClient.isConnected()) {
	                        mqttClient.disconnect(null, new IMqttActionListener() {
                                @Override
                                public void onSuccess(IMqttToken asyncActionToken) {
                                    onDisconnectFinished(subscriber, null);
                                }

                                @Override
                                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                                    Timber.e("Mqtt disconnect error + " + exception.getMessage());

                                    try {
                                        // If the graceful disconnect fails, a forced one is tried.
                                        // The original error is reported only if forcing also
                                        // fails; otherwise the disconnect counts as successful.
                                        mqttClient.disconnectForcibly();
                                    } catch (MqttException e) {
                                        e.printStackTrace();
                                        onDisconnectFinished(subscriber, exception);
                                        return;
                                    }
                                    onDisconnectFinished(subscriber, null);
                                }
                            });
                        }else{
	                        onDisconnectFinished(subscriber, null);
                        }
                    } catch (MqttException | NullPointerException me) {
                        onDisconnectFinished(subscriber, me);
                    }
                }
            }).share();
        return disconnectObservable;
    }

    /**
     * Clearing connectObservable first lets the next connect start a new attempt. The message
     * stream is recreated before the observer is told of success, so getMqttMessages is non-null
     * by the time onNext runs.
     */
    final void onConnectFinished(Observer<? super Void> observer, Throwable error) {
        connectObservable = null;
        clearMqttData();
        if (error == null) {
            createMqttMessagesObservable();
            observer.onNext(null);
            observer.onCompleted();
        } else {
            observer.onError(error);
        }
    }

    final void onDisconnectFinished(Observer<? super Boolean> observer, Throwable error) {
        // Reports true on success; a failure arrives only as an error.
        disconnectObservable = null;
        deliverResult(observer, true, error);
    }

    @Override
    public Observable<Void> connectToMqttBroker() {
        connectRequest = null;
        // With a disconnect in flight, this waits for it, treats an error as finished, and
        // connects only if connectRequest is still true. Example: a connect is requested during a
        // running disconnect, then a disconnect call follows. That second call resets
        // connectRequest to null, so the first call's flatMap emits an error instead of
        // connecting.
        if (disconnectObservable == null) {
            return connectInternally();
        } else {
            connectRequest = true;
            return disconnectObservable.take(1)
                    .onErrorReturn(new Func1<Throwable, Boolean>() {
                        @Override
                        public Boolean call(Throwable throwable) {
                            return false;
                        }
                    })
                    .flatMap(new Func1<Boolean, Observable<Void>>() {
                        @Override
                        public Observable<Void> call(Boolean result) {
                            if (hasConnectRequest()) {
                                connectRequest = null;
                                return connectInternally();
                            }
                            // A bare Throwable signals that a later request superseded this
                            // connect.
                            return Observable.error(new Throwable());
                        }
                    });
        }
    }

	@Override
	public Observable<Boolean> disconnectMqttClient() {
        connectRequest = null;
        // Mirror of connectToMqttBroker: waits for the running connect, ignoring its error, and
        // disconnects only if connectRequest is still false; a superseded request emits false.
        if (connectObservable == null) {
            return disconnectInternally();
        } else {
            connectRequest = false;
            return connectObservable.take(1).onErrorReturn(new Func1<Throwable, Void>() {
                @Override
                public Void call(Throwable throwable) {
                    return null;
                }
            }).flatMap(new Func1<Void, Observable<Boolean>>() {

                @Override
                public Observable<Boolean> call(Void result) {
                    if (hasDisconnectRequest()) {
                        connectRequest = null;
                        return disconnectInternally();
                    }
                    return Observable.just(false);
                }
            });
        }
    }

    @Override
    public MqttWrapperData getConnectionData() {
        return connectionData;
    }

    private IMqttAsyncClient getMqttClient() {
        return mqttAsyncClient;
    }

    @Override
    public Observable<MqttMessageWithTopic> getMqttMessages() {
        // Null before the first successful connect, after a failed one and after a disconnect, so
        // subscribers must fetch it again after each connect.
        return messages;
    }

    private boolean hasConnectRequest() {
        return connectRequest != null && connectRequest;
    }

    private boolean hasDisconnectRequest() {
        return connectRequest != null && !connectRequest;
    }

    @Override
    public boolean isConnected() {
        return getMqttClient().isConnected();
    }

    /**
     * Outgoing messages use QoS 2 and are never retained.
     */
    private static MqttMessage model2Mqtt(byte[] payload) {
        MqttMessage message = new MqttMessage();
        message.setPayload(payload);
        message.setQos(MQTT_QOS);
        message.setRetained(false);
        return message;
    }

    @Override
    public Observable<Void> publishMessage(final String topic, final byte[] payload, final Object userContext) {
        // Nothing is published until subscription, and every subscription publishes again, since
        // the Observable is not shared.
        return Observable.create(new Observable.OnSubscribe<Void>() {
            public void call(final Subscriber<? super Void> subscriber) {
                try {
                    final IMqttAsyncClient mqttClient = getMqttClient();
                    if(mqttClient.isConnected()) {
                        final MqttMessage message = model2Mqtt(payload);
                        mqttClient.publish(topic, message, userContext, new IMqttActionListener() {
                            @Override
                            public void onSuccess(IMqttToken asyncActionToken) {
                                Timber.i("publishing (" + message + ") on " + connectionData.clientId + " " + topic);
                                subscriber.onNext(null);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                                if (exception != null) {
                                    Timber.e("Mqtt publish error " + exception.getMessage());
                                    subscriber.onError(exception);
                                } else {
                                    Timber.e("Mqtt publish error is null ");
                                    subscriber.onError(new Exception("Mqtt publish error is null"));
                                }
                            }
                        });
                    } else {
                        // Fails at once when not connected rather than queueing the message.
                        subscriber.onError(new Exception("not connected"));
                    }
                } catch (MqttException mqte) {
                    mqte.printStackTrace();
                    subscriber.onError(mqte);
                }
            }
        });
    }

    @Override
    public MqttException subscribeTopic(String topic) {
        IMqttAsyncClient mqttClient = getMqttClient();
        // An already-subscribed topic returns null without contacting the broker.
        if (subscribedTopics.contains(topic)) return null;

        try {
            // The subscribe is asynchronous and its token is not awaited. The topic is recorded
            // once the request is issued without exception, so a later failure on the broker side
            // is not seen here.
            mqttClient.subscribe(topic,MQTT_QOS);
            subscribedTopics.add(topic);
        } catch (MqttException e) {
            e.printStackTrace();
            return e;
        }
        return null;
    }
}
