/*
 * Keeps an MQTT session with a controller ("panel") and exposes it through
 * ControllerConnectionService. Connecting gets the relay server from controllerCompleteProvider,
 * connects the broker client, publishes a connect message and waits for the panel's answer on the
 * connected topic. It then sends an INIT request and starts the user-data, static-data and
 * keep-alive streams. Each request goes to the IN module topic with an increasing reqId, and its
 * reply is matched by that id on OUT. One shared incoming-message stream watches the connected
 * topic, so panel down and up notices change the status and start reconnects. connect and
 * disconnect reuse in-flight observables, and connectRequest lets the latest caller's intent win
 * when one is called while the other is still running.
 */
package com.lordemex.data.service.mios.mqtt;

import android.text.TextUtils;
import android.util.Base64;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.ControllerConnectionService;
import com.lordemex.data.service.ControllerNetworkTypeProvider;
import com.lordemex.data.service.DataDecoder;
import com.lordemex.data.service.mios.models.controller.staticdata.MqttStaticDataDecoder;
import com.lordemex.data.service.mios.LuStatusProvider;
import com.lordemex.data.service.mios.UserDataProvider;
import com.lordemex.data.service.mios.WizardDataProvider;
import com.lordemex.data.service.mios.http.controller.ControllerCompleteProvider;
import com.lordemex.data.service.mios.http.controller.ControllerRequests;
import com.lordemex.data.service.mios.http.controller.camera.CameraProxyRequests;
import com.lordemex.data.service.mios.http.controller.support.TechnicalSupportRequests;
import com.lordemex.data.service.mios.http.controller.variable.UserDataVariableRequests;
import com.lordemex.data.service.mios.models.configuration.Configuration;
import com.lordemex.data.service.mios.models.controller.Command;
import com.lordemex.data.service.mios.models.controller.ControllerNetworkType;
import com.lordemex.data.service.mios.models.controller.ControllerStatus;
import com.lordemex.data.service.mios.models.controller.commands.StaticFileRequest;
import com.lordemex.data.service.mios.models.controller.staticdata.MqttStaticData;
import com.lordemex.data.service.mios.models.controller.userdata.mqtt.MqttUserData;
import com.lordemex.data.service.mios.mqtt.connection.MqttConnectionCommands;
import com.lordemex.data.service.mios.mqtt.connection.MqttConnectionWrapper;
import com.lordemex.data.service.mios.mqtt.connection.MqttWrapperData;
import com.lordemex.data.service.mios.mqtt.models.BaseResponse;
import com.lordemex.data.service.mios.mqtt.models.Module;
import com.lordemex.data.service.mios.mqtt.models.MqttCommand;
import com.lordemex.data.service.mios.mqtt.models.MqttCommandRequest;
import com.lordemex.data.service.mios.mqtt.models.MqttMessageWithTopic;
import com.lordemex.data.service.mios.mqtt.models.RequestType;
import com.lordemex.data.service.mios.mqtt.models.Response;
import com.lordemex.data.service.mios.mqtt.models.ResponseCode;
import com.lordemex.data.service.mios.mqtt.models.StaticStringResponse;
import com.lordemex.data.service.mios.mqtt.models.UserDataInitData;
import com.lordemex.data.service.mios.mqtt.utils.MqttUtils;
import com.lordemex.data.utils.ControllerNetworkUpdateHandler;
import com.lordemex.data.utils.Func1NonNull;
import com.lordemex.data.utils.Json;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

import static com.lordemex.data.service.mios.models.controller.ControllerStatus.PANEL_CONNECTED;
import static com.lordemex.data.service.mios.models.controller.ControllerStatus.PANEL_CONNECTING;
import static com.lordemex.data.service.mios.models.controller.ControllerStatus.PANEL_CONNECTION_ERROR;
import static com.lordemex.data.service.mios.models.controller.ControllerStatus.PANEL_CONNECTION_LOST;
import static com.lordemex.data.service.mios.models.controller.ControllerStatus.PANEL_DISCONNECTED;
import static com.lordemex.data.service.mios.models.controller.ControllerStatus.PANEL_DISCONNECTING;
import static com.lordemex.data.service.mios.models.controller.ControllerStatus.PANEL_IS_BACK;
import static com.lordemex.data.service.mios.models.controller.ControllerStatus.PANEL_IS_DOWN;

public class MiosMqttController implements ControllerConnectionService {

    /**
     * Thrown synchronously as a RuntimeException by the request families and providers this
     * transport does not offer, rather than returned as an error observable.
     */
    public static final String MQTT_DOES_NOT_SUPPORT = "MQTT does not support this functionality";
    // 2 minutes
    private static final int KEEP_ALIVE_REPEAT_AT = 2 * 60 * 1000;
    /**
     * Payload published on the connect-publish topic when a session starts; incoming messages on
     * the connected-listen topic equal to its encoding mark the panel as back.
     */
    private static final int CONNECT_MESSAGE = 1;
    /**
     * Published on a graceful disconnect and also set as the MQTT last will, so the broker sends
     * it if the client drops; seen on the connected-listen topic it marks the panel as down.
     */
    private static final int DISCONNECT_MESSAGE = 0;
    /**
     * Retries after the first failed broker handshake, so with 3 the handshake is tried at most
     * four times before the error propagates.
     */
    static final int RETRY_COUNT = 3;
    /**
     * Bounds in seconds for the random delay between handshake retries; both ends are reachable
     * through randInt.
     */
    private static final int RETRY_MIN_DELAY = 5;
    private static final int RETRY_MAX_DELAY = 15;
    // Waiting time for connected topic
    private static final int CONNECTED_TOPIC_TIMEOUT = 5;
    /**
     * Seconds allowed for the whole online stage (topic subscriptions, INIT reply and first user
     * data) before it becomes PANEL_CONNECTION_ERROR.
     */
    private static final int CONNECT_TIMEOUT = 30;
    private static final String ERROR_PANEL_CONNECTION = "No connection with panel";
    /**
     * Shared generator used only for retry jitter.
     */
    private static final Random RANDOM_GENERATOR = new Random();
    /**
     * Source of request ids; incrementAndGet makes the first id 1, and the atomic counter keeps
     * ids distinct when actions are sent from several threads.
     */
    private final AtomicInteger commandCount = new AtomicInteger(0);
    /**
     * BehaviorSubject, so a new subscriber at once gets the latest status; it is created in the
     * constructor before the first status is pushed.
     */
    private final BehaviorSubject<ControllerStatus> panelConnectionStatus;
    private final ControllerCompleteProvider controllerCompleteProvider;
    private final ControllerNetworkUpdateHandler networkUpdateHandler;
    /**
     * Receives each raw user-data JSON string through onUserDataUpdate and is handed out by
     * getUserDataProvider.
     */
    private final MqttUserDataHandler<? extends MqttUserData> userDataProvider;
    private final MqttStaticDataDecoder staticDataDecoder = Injection.provideStaticDataDecoder();

    /**
     * The network type is fixed to DEFAULT for MQTT; refreshing does nothing.
     */
    private final ControllerNetworkTypeProvider controllerNetworkTypeProvider = createDefaultNetworkTypeProvider();
    /**
     * Starts true and changes only in setConnectedToInternet; when false, publishINTopic fails at
     * once and disconnectPanel skips the graceful disconnect message.
     */
    private boolean isConnectedToInternet = true;
    // Connect/Disconnect
    private Observable<Boolean> disconnectObservable;
    /**
     * Cached connect result, set by connectToPanel and cleared by clean; getTopic refuses to work
     * while it is null.
     */
    private Observable<Boolean> connection;
    /**
     * Three states: null means no pending intent, TRUE means a connect is waiting for a disconnect
     * to end, FALSE means a disconnect is waiting for a connect to end. Each connect or disconnect
     * call first resets it, so the latest call wins.
     */
    private Boolean connectRequest;
    // MQTT
    private MqttConnectionCommands mqttConnection;

    // Data
    private MqttControllerData mqttControllerData;

    /**
     * Mirrors the last status pushed to panelConnectionStatus, and is read synchronously by
     * isConnected and isNotDisconnected.
     */
    private ControllerStatus currentStatus;
    private Subscription userDataSubscription;
    private Subscription staticDataSubscription;
    private Subscription keepAliveSubscription;

    /**
     * Gets the decoded static data, or null when fetching or decoding failed.
     */
    private final BehaviorSubject<MqttStaticData> staticDataSubject;

    /**
     * Built lazily and shared; clean resets it so the next getTopic builds it again on the current
     * client.
     */
    private Observable<MqttMessageWithTopic> messages;

    /**
     * Order matters: both subjects must exist before updateCurrentStatus pushes
     * PANEL_DISCONNECTED, and mqttControllerData must be set before updateMqttConnection reads it
     * to build the client.
     */
    MiosMqttController(String pkDevice, Configuration configuration, DataDecoder<? extends MqttUserData> dataDecoder, ControllerCompleteProvider controllerCompleteProvider) {
        this.userDataProvider = new MqttUserDataHandler<>(dataDecoder);
        this.panelConnectionStatus = BehaviorSubject.create();
        this.staticDataSubject = BehaviorSubject.create();
        updateCurrentStatus(PANEL_DISCONNECTED);
        this.mqttControllerData = new MqttControllerData(pkDevice, configuration);
        this.controllerCompleteProvider = controllerCompleteProvider;
        updateMqttConnection();
        this.networkUpdateHandler = new ControllerNetworkUpdateHandler(this::setConnectedToInternet);
    }

    /**
     * Drops all session state so the next connectToPanel starts over; the MQTT client itself is
     * left alone. stopKeepAlive leaves the subscription field set but unsubscribed, which
     * startKeepAlive accepts as stopped.
     */
    private void clean(){
        messages = null;
        if(userDataSubscription != null){
            userDataSubscription.unsubscribe();
            userDataSubscription = null;
        }
        if(staticDataSubscription != null){
            staticDataSubscription.unsubscribe();
            staticDataSubscription = null;
        }
        connection = null;
        stopKeepAlive();
    }

    /**
     * Fire-and-forget connect used by the network callback; the result is only logged.
     */
    private void connectIgnoreResult() {
        connect().subscribe(aBoolean -> timber.log.Timber.i("connect attempt "+aBoolean)
        ,throwable -> timber.log.Timber.e("connect failed with error "+throwable));
    }

    /**
     * USER_DATA and OUT must be subscribed before INIT is sent, because its reply arrives on OUT.
     * A failure from subscribeTopic comes back as an Exception, not thrown. After an OK reply, the
     * loaders and keep-alive start, and the stage completes on the first user data emitted by the
     * provider. Any other code ends in an error that connectWithServerUrl turns into
     * PANEL_CONNECTION_ERROR.
     */
    private Observable<Void> connectToOnlinePanel() {
        Exception subException = mqttConnection.subscribeTopic(mqttControllerData.getTopicForModule(Module.USER_DATA));
        if (subException == null) {
            subException = mqttConnection.subscribeTopic(mqttControllerData.getTopicForModule(Module.OUT));
        }
        if (subException == null) {
            return sendInitCommand()
                    .take(1)
                    .flatMap(response -> {
                        if (response.code == ResponseCode.RESP_OK) {
                            loadUserData();
                            loadStaticData();
                            startKeepAlive();
                            return getUserDataProvider().getUserData();
                        } else {
                            return Observable.error(null);
                        }
                    }).take(1)
                    .map(data -> {
                        timber.log.Timber.i("Getting Full User Data");
                        return null;
                    });
        }else {
            return Observable.error(subException);
        }
    }

    /**
     * Returns the cached attempt when one exists, so concurrent callers and later callers share
     * one connection. share().replay(1).autoConnect() starts the work on the first subscriber and
     * replays the last result to later ones. Only PANEL_CONNECTED maps to true; an error sets
     * PANEL_CONNECTION_ERROR and calls clean, so the next call tries again from the start.
     */
    private Observable<Boolean> connectToPanel() {
        if (connection == null) {
            updateCurrentStatus(PANEL_CONNECTING);
            mqttControllerData.resetConnection();
            connection = getServerAndConnect()
                    .doOnError(throwable -> {
                        updateCurrentStatus(PANEL_CONNECTION_ERROR);
                        clean();
                    })
                    .map(status -> {
                        updateCurrentStatus(status);
                        return status == PANEL_CONNECTED;
                    })
                    .share()
                    .replay(1)
                    .autoConnect();
        } else {
            timber.log.Timber.i("Already connected.");
        }
        return connection;
    }

    /**
     * Switches to the given relay and rebuilds the client if its data changed. It drops any
     * earlier session, ignoring errors, then runs the handshake: connect the broker, publish
     * CONNECT_MESSAGE, and wait for the panel's answer on the connected topic. The whole handshake
     * is retried. A true answer leads to the online stage; false yields PANEL_IS_DOWN, which
     * getServerAndConnect loops on.
     */
    private Observable<ControllerStatus> connectWithServerUrl(String serverRelay) {
        mqttControllerData.switchServer(serverRelay);
        updateMqttConnection();
        return mqttConnection.disconnectMqttClient()
                .onErrorReturn(ignored -> false)
                .flatMap(ignored -> mqttConnection.connectToMqttBroker())
                .flatMap(aBoolean -> publishOnConnectedTopic(CONNECT_MESSAGE))
                .flatMap(aVoid -> subscribeToConnectedTopic())
                .retryWhen(observable -> {
                    // This check runs once when the chain is subscribed; with a disconnect
                    // pending, errors pass straight through with no retry.
                    if (hasDisconnectRequest()) {
                        return observable.flatMap(throwable -> Observable.error(throwable));
                    } else {
                        // Pairs each error with attempt numbers 1..4. Errors 1 to 3 pass a number
                        // on and a timer resubscribes the handshake; error 4 has attempt 4 >
                        // RETRY_COUNT and is rethrown, ending the chain.
                        return observable.zipWith(Observable.range(1,RETRY_COUNT + 1), (throwable, attempt) -> {
                                    // Propagates the error once all retries are used up
                                    if (attempt > RETRY_COUNT) {
                                        rx.exceptions.Exceptions.propagate(throwable);
                                        throw null;
                                    }
                                    return attempt;
                                })
                                .flatMap(integer -> {
                                    // Checked again on each retry, so a disconnect requested in
                                    // the meantime retries at once, with no random 5 to 15 second
                                    // wait.
                                    long delay = hasDisconnectRequest() ? 0 : randInt(RETRY_MIN_DELAY, RETRY_MAX_DELAY);
                                    return Observable.timer(delay, TimeUnit.SECONDS);
                                });
                    }
                })
                .flatMap((Boolean result) -> {
                    if (result) {
                        // Panel up
                        return connectToOnlinePanel().map(aVoid -> PANEL_CONNECTED).timeout(CONNECT_TIMEOUT, TimeUnit.SECONDS).onErrorReturn(throwable -> {
                            if (throwable != null) {
                                throwable.printStackTrace();
                            }
                            return PANEL_CONNECTION_ERROR;
                        });
                    } else {
                        return Observable.just(PANEL_IS_DOWN);
                    }
                });
    }

    /**
     * Built from mqttControllerData, with DISCONNECT_MESSAGE as the last will on the
     * connect-publish topic. updateMqttConnection compares the result with equals, so every field
     * set here decides whether a new client is created.
     */
    private MqttWrapperData createConnectionData() {
        return new MqttWrapperData.Builder()
                .setClientId(getClientId())
                .setLastWillTopic(mqttControllerData.getTopicForConnectPublish())
                .setClientId(mqttControllerData.getClientId())
                .setLastWill(DISCONNECT_MESSAGE)
                .setPassword(mqttControllerData.getPassword())
                .setUsername(mqttControllerData.getUserName())
                .setServerUrl(mqttControllerData.getCurrentServerUrl())
                .createMqttConnectionData();
    }

    /**
     * Fixed provider that always reports DEFAULT; refresh has no effect.
     */
    private static ControllerNetworkTypeProvider createDefaultNetworkTypeProvider() {
        return new ControllerNetworkTypeProvider() {
            @Override
            public ControllerNetworkType getControllerNetworkType() {
                return ControllerNetworkType.DEFAULT;
            }

            @Override
            public Observable<ControllerNetworkType> getControllerNetworkTypeObservable() {
                return Observable.just(ControllerNetworkType.DEFAULT);
            }

            @Override
            public void refreshControllerNetworkType() {

            }
        };
    }

    /**
     * Fire-and-forget disconnect used by the network callback; the result is only logged.
     */
    private void disconnectIgnoreResult() {
        disconnect().subscribe(aBoolean -> timber.log.Timber.i("disconnect attempt "+aBoolean)
        ,throwable -> timber.log.Timber.e("disconnect failed with error "+throwable));
    }

    /**
     * Calls clean first so no topic listener or keep-alive survives the client; with no client at
     * all it reports true.
     */
    private Observable<Boolean> disconnectMqttClient() {
        clean();
        if (mqttConnection != null) {
            return mqttConnection.disconnectMqttClient();
        } else {
            return Observable.just(Boolean.TRUE);
        }
    }

    /**
     * Reuses a running disconnect. isConnected must be read before the status becomes
     * PANEL_DISCONNECTING, because it requires PANEL_CONNECTED. Online and connected, it sends the
     * graceful disconnect message; otherwise it only drops the client. Success or error ends in
     * onDisconnectFinished.
     */
    private Observable<Boolean> disconnectPanel() {
        if (disconnectObservable == null) {
            boolean isCurrentlyConnected = isConnected();
            updateCurrentStatus(PANEL_DISCONNECTING);
            disconnectObservable = ((isConnectedToInternet && isCurrentlyConnected) ? disconnectUsingDisconnectCommand()
                    : disconnectMqttClient())
                    .doOnError(throwable -> onDisconnectFinished())
                    .map(isOk -> {
                        onDisconnectFinished();
                        return isOk;
                    }).share();
        }
        return disconnectObservable;
    }

    private Observable<Boolean> disconnectUsingDisconnectCommand() {
        // A failed publish is turned into a value, so the client is disconnected whether or not
        // the panel got the message.
        return publishOnConnectedTopic(DISCONNECT_MESSAGE).take(1).onErrorReturn(throwable -> null).flatMap(aVoid -> disconnectMqttClient());
    }

    private String getClientId() {
        return mqttControllerData.getClientId();
    }

    /**
     * Builds the shared stream on first use after each clean.
     */
    private Observable<MqttMessageWithTopic> getMessages(){
        if(messages == null){
            initMqttMessages();
        }
        return messages;
    }

    /**
     * Reads controller details on the io scheduler. A usable relay, as judged by canSwitchServer,
     * starts the handshake; a null or unusable one gives PANEL_CONNECTION_ERROR. PANEL_IS_DOWN
     * resubscribes to this method, fetching details again, until some other status comes out.
     */
    private Observable<ControllerStatus> getServerAndConnect() {
        return controllerCompleteProvider.getControllerObservable()
                .map(details -> details.details)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.io())
                .flatMap(configuration -> {
                    if (configuration != null && mqttControllerData.canSwitchServer(configuration.serverRelay)) {
                        return connectWithServerUrl(configuration.serverRelay);
                    } else {
                        return Observable.just(PANEL_CONNECTION_ERROR);
                    }
                }).flatMap(status -> {
                    if (status == PANEL_IS_DOWN) {
                        return getServerAndConnect();
                    } else {
                        return Observable.just(status);
                    }
                });
    }

    /**
     * Fails with ERROR_PANEL_CONNECTION outside a session. The returned stream filters the shared
     * messages by exact topic. The broker subscription is made on each call, and its failure is
     * returned as an error instead of the stream.
     */
    private Observable<byte[]> getTopic(String topic) {
        if (this.connection == null){
            return Observable.error(new Exception(ERROR_PANEL_CONNECTION));
        }
        timber.log.Timber.i("Getting topic "+topic);
        Observable<byte[]> observable = getMessages()
                .filter(mqttMessageWithTopic -> topic.equals(mqttMessageWithTopic.topic))
                .map(mqttMessageWithTopic -> mqttMessageWithTopic.message);
        Exception topicSubscribed = mqttConnection.subscribeTopic(topic);
        if(topicSubscribed == null){
            return observable;
        }else {
            return Observable.error(topicSubscribed);
        }
    }

    /**
     * True only when connect set TRUE while waiting on a disconnect and no later call has reset
     * it.
     */
    private boolean hasConnectRequest() {
        return connectRequest != null && connectRequest;
    }

    /**
     * True only when disconnect set FALSE while waiting on a connect and no later call has reset
     * it.
     */
    private boolean hasDisconnectRequest() {
        return connectRequest != null && !connectRequest;
    }

    /**
     * A stream error sets PANEL_CONNECTION_LOST. It reconnects only when online and the status
     * read just before was not DISCONNECTED, CONNECTING or DISCONNECTING, so errors during
     * user-driven transitions do not loop. Messages on the connected-listen topic drive panel down
     * and up handling; all messages pass through unchanged. share() keeps one upstream
     * subscription for all getTopic users.
     */
    private void initMqttMessages() {
        messages = mqttConnection.getMqttMessages()
                .doOnError(throwable -> {
                    if (throwable != null) {
                        boolean isNotDisconnected = isNotDisconnected();
                        timber.log.Timber.e("In mqtt Message error "+throwable.getMessage());
                        updateCurrentStatus(PANEL_CONNECTION_LOST);
                        if (isConnectedToInternet && isNotDisconnected) {
                            reconnectToControllerIgnoreResult();
                        }
                    }
                })
                .map(mqttMessageWithTopic -> {
                    String topic = mqttMessageWithTopic.topic;
                    byte[] message = mqttMessageWithTopic.message;
                    boolean isNotDisconnected = isNotDisconnected();
                    // Check connection topic
                    if(TextUtils.equals(topic, mqttControllerData.getTopicForConnectedListen()) && isNotDisconnected){
                        // Disconnected sent
                        if(Arrays.equals(message, MqttUtils.toBytes(Integer.valueOf(DISCONNECT_MESSAGE)))){
                            timber.log.Timber.d("Received current panel is disconnected from Broker "+DISCONNECT_MESSAGE);
                            updateCurrentStatus(PANEL_IS_DOWN);
                            stopKeepAlive();
                        }// Connect sent
                        else if(Arrays.equals(message, MqttUtils.toBytes(Integer.valueOf(CONNECT_MESSAGE)))){
                            timber.log.Timber.d("Received current panel is connected to Broker "+CONNECT_MESSAGE);
                            updateCurrentStatus(PANEL_IS_BACK);
                            // PANEL_IS_BACK is set first, so the reconnect's disconnect step sees
                            // a non-PANEL_CONNECTED status and takes the plain client disconnect.
                            reconnectToControllerIgnoreResult();
                        }
                    }
                    return mqttMessageWithTopic;
                }).share();
    }

    /**
     * Both must hold: the client reports connected and the status is PANEL_CONNECTED, so an open
     * socket with a down panel counts as not connected.
     */
    private boolean isConnected() {
        return mqttConnection.isConnected() && currentStatus == PANEL_CONNECTED;
    }

    /**
     * True for every other status, including PANEL_CONNECTION_LOST, PANEL_IS_DOWN and
     * PANEL_CONNECTION_ERROR.
     */
    private boolean isNotDisconnected() {
        return currentStatus != PANEL_DISCONNECTED &&
                currentStatus != PANEL_CONNECTING &&
                currentStatus != PANEL_DISCONNECTING;
    }

    /**
     * Bytes are turned into text with the platform default charset.
     */
    private Observable<String> listenUserDataTopic() {
        return getTopic(mqttControllerData.getTopicForModule(Module.USER_DATA))
                .map(String::new);
    }

    /**
     * Replaces any earlier fetch of static_data.json. Decode and request failures are both turned
     * into a null pushed to staticDataSubject, so its subscribers must accept null.
     */
    private void loadStaticData() {
        // Unsubscription
        if(staticDataSubscription != null){
            staticDataSubscription.unsubscribe();
        }
        staticDataSubscription = getStaticFileContents("static_data.json")
                .map(s -> {
                    try {
                        return staticDataDecoder.decode(s);
                    } catch (IOException e) {
                        timber.log.Timber.e("Error on parsing static data: "+e.getMessage());
                        return null;
                    }
                }).onErrorReturn(throwable -> {
                    timber.log.Timber.e("error getting static data "+throwable);
                    return null;
                }).subscribe(staticDataSubject::onNext
                ,Throwable::printStackTrace);
    }

    /**
     * Replaces any earlier listener. An error on the topic stream is turned into a single null
     * passed to onUserDataUpdate, after which the stream ends.
     */
    private void loadUserData() {
        // Unsubscription
        if(userDataSubscription != null){
            userDataSubscription.unsubscribe();
        }
        userDataSubscription = listenUserDataTopic()
                .onErrorReturn(throwable -> {
                    timber.log.Timber.e("error getting user data "+throwable);
                    return null;
                }
                ).subscribe(this::onUserDataUpdate
                ,Throwable::printStackTrace);
    }

    /**
     * Jackson parse of the raw payload; IOException is wrapped so the call can sit inside map
     * lambdas, where it becomes an onError.
     */
    private static <T> T mqtt2Model(byte[] mqtt, Class<T> modelClass) throws RuntimeException {
        try {
            return Json.get().getMapper().readValue(mqtt, modelClass);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Clearing the observable before setting the status lets a connect waiting on it start a new
     * connection.
     */
    private void onDisconnectFinished() {
        disconnectObservable = null;
        updateCurrentStatus(PANEL_DISCONNECTED);
    }

    private void onUserDataUpdate(String jSonData) {
        this.userDataProvider.onNewUserData(jSonData);
    }

    /**
     * Offline, it fails at once. Otherwise it publishes on IN, then reads replies on OUT once the
     * publish emits, keeping the first one whose reqId matches. For example, a request with reqId
     * 7 ignores replies 5 and 6. RESP_CLIENT_NOT_FOUND starts a reconnect for any parsed reply,
     * since it is checked before the reqId filter.
     */
    private <T extends BaseResponse> Observable<T> publishINTopic(MqttCommandRequest commandRequest, Class<T> clazz) {
        return isConnectedToInternet ? mqttConnection.publishMessage(mqttControllerData.getTopicForModule(Module.IN),
                MqttUtils.toBytes(commandRequest), getClientId())
                .flatMap(aVoid -> getTopic(mqttControllerData.getTopicForModule(Module.OUT))
                )
                .map(bytes -> {
                    T response = mqtt2Model(bytes, clazz);
                    if(response.code == ResponseCode.RESP_CLIENT_NOT_FOUND && isNotDisconnected()){
                        reconnectToControllerIgnoreResult();
                    }
                    return response;
                })
                .filter(response -> response.reqId == commandRequest.reqId)
                .take(1)
                : Observable.error(new Exception("Connection error"));
    }

    /**
     * Publishes CONNECT_MESSAGE or DISCONNECT_MESSAGE on the connect-publish topic.
     */
    private Observable<Void> publishOnConnectedTopic(int message) {
        String topic = mqttControllerData.getTopicForConnectPublish();
        return mqttConnection.publishMessage(topic, MqttUtils.toBytes(message), getClientId());
    }

    /**
     * Inclusive range: nextInt(max - min + 1) + min, so (5, 15) gives nextInt(11) + 5, that is 5
     * to 15.
     */
    private static int randInt(int min, int max) {
        return RANDOM_GENERATOR.nextInt((max - min) + 1) + min;
    }

    /**
     * Fire-and-forget reconnect used by the message watcher and the reply handler; the result is
     * only logged.
     */
    private void reconnectToControllerIgnoreResult() {
        reconnectToController()
                .subscribe(aBoolean -> timber.log.Timber.i("reconnect attempt "+aBoolean)
                ,throwable ->timber.log.Timber.e("reconnect failed with error "+throwable));
    }

    private Observable<Response> sendAction(MqttCommandRequest.Builder commandRequest) {
        return sendAction(commandRequest, Response.class);
    }

    /**
     * INIT on USER_DATA with UserDataInitData(0,0); the reply is read as a plain Response.
     */
    private Observable<Response> sendInitCommand() {
        timber.log.Timber.i("Sending Init command.");
        return sendAction(new MqttCommandRequest.Builder(new UserDataInitData(0,0))
                .setType(RequestType.INIT)
                .setModule(Module.USER_DATA)
        );
    }

    /**
     * Acts only on a change. The field is updated before the call, so a disconnect after losing
     * connectivity already sees offline and skips the graceful message.
     */
    private void setConnectedToInternet(boolean isConnectedToInternet){
        if(isConnectedToInternet != this.isConnectedToInternet) {
            this.isConnectedToInternet = isConnectedToInternet;
            if (isConnectedToInternet) {
                connectIgnoreResult();
            } else {
                disconnectIgnoreResult();
            }
        }
    }

    /**
     * The guard prevents a second timer. The interval first fires at once, then every two minutes,
     * publishing 1 on ALIVE. While offline a tick ends the stream with an error, and keep-alive
     * stays off until a later connection starts it again.
     */
    private void startKeepAlive() {
        if(keepAliveSubscription == null || keepAliveSubscription.isUnsubscribed()){
            timber.log.Timber.i("Starting KeepAlive.");
            keepAliveSubscription = Observable.interval(0, KEEP_ALIVE_REPEAT_AT, TimeUnit.MILLISECONDS)
                    .flatMap(aLong -> {
                        if(isConnectedToInternet){
                            String topic = mqttControllerData.getTopicForModule(Module.ALIVE);
                            return mqttConnection.publishMessage(topic, MqttUtils.toBytes(1), getClientId()).map(aVoid -> aLong);
                        }else {
                            return Observable.error(null);
                        }
                    })
                    .subscribe(aLong -> timber.log.Timber.i("KeepAlive Nº "+aLong+" has been sent."), throwable -> {
                        if(throwable != null){
                            timber.log.Timber.e("Error in keep Alive subscription: "+throwable.getMessage());
                        }else {
                            timber.log.Timber.e("Error in keep Alive subscription");
                        }
                    });
        }
    }

    /**
     * Leaves the field set, so startKeepAlive can tell it was stopped through isUnsubscribed.
     */
    private void stopKeepAlive() {
        if(keepAliveSubscription != null && !keepAliveSubscription.isUnsubscribed()){
            timber.log.Timber.i("Stopping Keep alive.");
            keepAliveSubscription.unsubscribe();
        }
    }

    /**
     * Takes the first JSON Boolean from the panel on the connected-listen topic and caches it for
     * later subscribers. If none arrives within 5 seconds, the timeout error feeds the handshake
     * retry loop.
     */
    private Observable<Boolean> subscribeToConnectedTopic() {
        return getTopic(mqttControllerData.getTopicForConnectedListen())
                .map(bytes -> mqtt2Model(bytes, Boolean.class))
                .distinctUntilChanged()
                .take(1)
                .replay(1)
                .autoConnect()
                .timeout(CONNECTED_TOPIC_TIMEOUT, TimeUnit.SECONDS);
    }

    /**
     * The field is set before the emission, so a subscriber that calls getConnectionStatus sees
     * the new value.
     */
    private void updateCurrentStatus(ControllerStatus status) {
        currentStatus = status;
        panelConnectionStatus.onNext(status);
    }

    /**
     * Keeps the current client when its data equals the new data. Otherwise the old client is
     * disconnected without waiting and a new wrapper replaces it.
     */
    private void updateMqttConnection() {
        MqttWrapperData connectionData = createConnectionData();
        if (mqttConnection == null || !connectionData.equals(mqttConnection.getConnectionData())) {
            if (mqttConnection != null) {
                mqttConnection.disconnectMqttClient()
                        .subscribe(aBoolean -> timber.log.Timber.i("disconnected unused connection. Worked: " + aBoolean),
                                throwable -> timber.log.Timber.e("disconnected unused connection exception " + throwable));
            }
            mqttConnection = new MqttConnectionWrapper(connectionData);
        }
    }

    /**
     * Starts network monitoring and clears any pending intent; offline it returns false. If a
     * disconnect is running, it records TRUE and connects after the disconnect ends, treating a
     * disconnect error as ended. If a later disconnect call resets the intent, it emits false
     * instead.
     */
    @Override
    public Observable<Boolean> connect() {
        connectRequest = null;
        networkUpdateHandler.connect();
        if(isConnectedToInternet) {
            if(disconnectObservable == null) {
                return connectToPanel();
            } else {
                connectRequest = Boolean.TRUE;
                return disconnectObservable.take(1)
                        .onErrorReturn(throwable -> Boolean.FALSE)
                        .flatMap((Boolean aBoolean) -> {
                            if (hasConnectRequest()) {
                                connectRequest = null;
                                return connectToPanel();
                            } else {
                                return Observable.just(Boolean.FALSE);
                            }
                        });
            }
        }else {
            return Observable.just(Boolean.FALSE);
        }
    }

    /**
     * With no connection cached it disconnects directly. Otherwise it records FALSE and waits for
     * the first connect result; for an open session that is the replayed value, so it returns at
     * once. A later connect call that resets the intent makes it emit false.
     */
    @Override
    public Observable<Boolean> disconnect() {
        networkUpdateHandler.disconnect();
        connectRequest = null;
        Observable<Boolean> connectionObservable = this.connection;
        if(connectionObservable == null){
            return disconnectPanel();
        } else {
            connectRequest = Boolean.FALSE;
            return connectionObservable.take(1)
                    .onErrorReturn(throwable -> Boolean.FALSE)
                    .flatMap((Boolean aBoolean) -> {
                        if (hasDisconnectRequest()) {
                            connectRequest = null;
                            return disconnectPanel();
                        } else {
                            return Observable.just(Boolean.FALSE);
                        }
                    });
        }
    }

    /**
     * Not available over MQTT; throws at call time.
     */
    @Override
    public <T> Observable<T> executeCameraProxyRequest(Func1NonNull<CameraProxyRequests, Observable<T>> function) {
        throw new RuntimeException(MQTT_DOES_NOT_SUPPORT);
    }

    /**
     * Not available over MQTT; throws at call time.
     */
    @Override
    public <T> Observable<T> executeControllerRequest(Func1NonNull<ControllerRequests, Observable<T>> function) {
        throw new RuntimeException(MQTT_DOES_NOT_SUPPORT);
    }

    /**
     * Not available over MQTT; throws at call time.
     */
    @Override
    public <T> Observable<T> executeTechnicalSupportRequest(Func1NonNull<TechnicalSupportRequests, Observable<T>> function) {
        throw new RuntimeException(MQTT_DOES_NOT_SUPPORT);
    }

    /**
     * Not available over MQTT; throws at call time.
     */
    @Override
    public <T> Observable<T> executeVariableRequest(Func1NonNull<UserDataVariableRequests, Observable<T>> function) {
        throw new RuntimeException(MQTT_DOES_NOT_SUPPORT);
    }

    @Override
    public ControllerStatus getConnectionStatus() {
        return currentStatus;
    }

    @Override
    public ControllerNetworkTypeProvider getControllerNetworkTypeProvider() {
        return controllerNetworkTypeProvider;
    }

    /**
     * Not available over MQTT; throws at call time.
     */
    @Override
    public LuStatusProvider getLuStatusProvider() {
        throw new RuntimeException(MQTT_DOES_NOT_SUPPORT);
    }

    /**
     * Replays the latest static data to new subscribers, which may be null after a failed load.
     */
    @Override
    public Observable<MqttStaticData> getMqttStaticData() {
        return this.staticDataSubject;
    }

    /**
     * Sends a GET on STATIC_DATA carrying the file name; the reply's data field holds the encoded
     * contents.
     */
    @Override
    public Observable<String> getStaticFileContents(String file) {
        timber.log.Timber.i("Getting static file: "+file);
        return sendAction(new MqttCommandRequest.Builder(new StaticFileRequest(file))
            .setType(RequestType.GET)
            .setModule(Module.STATIC_DATA),
                StaticStringResponse.class
        ).map(response -> {
            // The reply data is Base64 with the DEFAULT flags and is decoded as UTF-8. An unsupported
            // encoding gives null.
            try {
                return new String(Base64.decode(response.data, Base64.DEFAULT), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return null;
            }
        });
    }

    @Override
    public WizardDataProvider getWizardDataProvider() {
        // Unlike the other unsupported features this returns null instead of throwing, so callers
        // must check for null.
        return null; // Not supported in MQTT.
    }

    @Override
    public UserDataProvider<? extends MqttUserData> getUserDataProvider() {
        return this.userDataProvider;
    }

    @Override
    public Observable<ControllerStatus> panelConnectionStatus() {
        return panelConnectionStatus;
    }

    @Override
    public Observable<Object> postCommand(Command.Request postCommand) {
        return sendCommand(postCommand);
    }

    /**
     * Disconnect errors count as finished, so connect always runs afterwards; only the first
     * connect result is emitted.
     */
    @Override
    public Observable<Boolean> reconnectToController() {
        return disconnect().take(1)
                .onErrorReturn(throwable -> false)
                .flatMap((Boolean aBoolean) -> connect())
                .take(1);
    }

    @Override
    public Observable<Object> sendCommand(Command.Request post) {
        // The reply data is cast to ObjectNode, so a reply whose data is not a JSON object fails
        // this stream.
        return sendAction(MqttUtils.createCommandBuilderFromCommand(post)).map(response -> new MqttCommand.Response(response.reqId, response.code, response.type, (ObjectNode) response.data, response.module));
    }

    @Override
    public Observable<Object> sendCommandToDevice(Command.Request command) {
        // Same mapping as sendCommand; a reply whose data is not a JSON object fails this stream.
        return sendAction(MqttUtils.createCommandBuilderFromCommand(command)).map(response -> new MqttCommand.Response(response.reqId, response.code, response.type, (ObjectNode) response.data, response.module));
    }

    @Override
    public void updateConfiguration(Configuration configuration) {
        // Keeps the device id and swaps in the new credentials and servers, then rebuilds the
        // client so a reconnect uses them.
        mqttControllerData = new MqttControllerData(mqttControllerData.getPkDevice(), configuration);
        updateMqttConnection();
        // A session that is disconnected or shutting down is left as is; any other state
        // reconnects.
        if(currentStatus != PANEL_DISCONNECTED && currentStatus != PANEL_DISCONNECTING){
            reconnectToControllerIgnoreResult();
        }
    }

    private <T extends BaseResponse> Observable<T>sendAction(MqttCommandRequest.Builder commandRequest, Class<T> responseClass) {
        // The id must be set before create so the sent request carries it and publishINTopic can
        // match the reply; a failure to log the request does not stop it being sent.
        commandRequest.setReqId(commandCount.incrementAndGet());
        MqttCommandRequest mqttCommandRequest = commandRequest.create();
        try {
            timber.log.Timber.i("Sending action " + Json.get().toJson(mqttCommandRequest));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return publishINTopic(mqttCommandRequest, responseClass);
    }

}
