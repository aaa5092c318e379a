// Stands in for a legacy controller the app reaches over MQTT (MiosMqttController over Paho's MqttAndroidClient),
// together with the broker between them: an embedded Moquette broker on 127.0.0.1, and the controller as a responder
// inside it that sees every message published to the broker and answers through it. hostAndPort() is what the device
// servers give as the controller's Server_Relay (CloudServer.ControllerRecord.serverRelay, with nmaController false);
// the app formats it with R.string.mqtt_protocol.
// The broker takes a client only when its password is the JSON {"Identity", "IdentitySignature"} of a login the cloud
// stand-in issued for an account that holds this controller (CloudServer.isIdentityValidForController).
// Topics (SERIAL = the controller's PK_Device, CLIENT = the app's client id):
//   CLIENT/connected       the app announces itself with 1 and leaves with 0 (also its last will); only a
//                          client's own id counts, and a client whose connection ends is forgotten too
//   SERIAL/connected       the controller's own state: true while online (retained, so a late subscriber sees it)
//   SERIAL/CLIENT/in       requests {req_id, type, module, data}; answered on SERIAL/CLIENT/out with
//                          {req_id, code, type, module, data}, code 501 for a client that has not announced itself
//   SERIAL/CLIENT/ud       user data updates {updates: [{path, update}]}; path "" carries the whole user data, sent
//                          after the INIT of module ud, and "devices|ID" a device whose state changed
//   SERIAL/CLIENT/alive    the app's keep-alive
// It keeps devices (the panel is device "0") with their states ("service.name" -> {value, updated_at}), the panel's
// user codes and static files (GET of module staticdata answers the file in Base64). EXEC of module devices runs a
// command: setArmed (armingLevel 0 disarmed, 1 away, 2 stay; userCode = MD5 of an enabled user code) sets the
// panel's armingLevel, away, stay and armingState; manageUserCode (userIndex, enableUser, userCode) keeps a code;
// any other setXxx action sets the device's state "service.<param name>" for each param (setZoneChime sets
// "service.chime"). Every change raises the data version and goes to each announced client on its ud topic.
package com.homeautomation.stubs.servers;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import io.moquette.BrokerConstants;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.broker.security.IAuthenticator;
import io.moquette.broker.security.PermitAllAuthorizatorPolicy;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptConnectionLostMessage;
import io.moquette.interception.messages.InterceptDisconnectMessage;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

public class MqttControllerServer {

    public static final String PANEL_ID = "0";
    public static final String PANEL_SERVICE = "nortekPanel";
    public static final String ZONE_SERVICE = "nortekZone";

    // Reply codes, as the app's ResponseCode reads them
    static final int RESP_OK = 200;
    static final int RESP_INVALID_ARGUMENTS = 401;
    static final int RESP_NOT_IMPLEMENTED = 402;
    static final int RESP_RESOURCE_NOT_FOUND = 404;
    static final int RESP_REQ_NOT_RECOGNIZED = 500;
    static final int RESP_CLIENT_NOT_FOUND = 501;

    // The panel's armingState values: ready when disarmed, armed otherwise
    private static final int ALARM_STATE_READY = 3;
    private static final int ALARM_STATE_ARMED = 5;

    private static final ObjectMapper JSON = new ObjectMapper();
    /** The client id the controller's own messages go out under. */
    private static final String RESPONDER_ID = "controller";
    /**
     * The controller is another machine behind the broker: it sees a message this long after the broker took it.
     * The app listens for a reply only once its request's publish has completed, so an answer quicker than that
     * would be missed.
     */
    private static final long LATENCY_MILLIS = 200;

    private final Server broker = new Server();
    /** One thread: the controller handles messages in the order the broker took them. */
    private final ScheduledExecutorService controllerThread = Executors.newSingleThreadScheduledExecutor();
    private final CloudServer cloud;
    private final String serial;
    private final long loadTime = System.currentTimeMillis() / 1000;
    private final List<String> received = new ArrayList<>();

    private final Map<String, ObjectNode> devices = new LinkedHashMap<>();
    private final Map<Integer, String> userCodes = new LinkedHashMap<>();
    private final Map<String, String> staticFiles = new LinkedHashMap<>();
    /** Client ids that announced themselves on CLIENT/connected and have not left. */
    private final Set<String> clients = new LinkedHashSet<>();
    private long dataVersion = 1;
    private int nextDeviceId = 1;
    private boolean online = true;
    private int port;

    /**
     * @param cloud  the cloud stand-in whose logins the broker accepts
     * @param serial the controller's serial (its PK_Device on the device servers)
     */
    public MqttControllerServer(CloudServer cloud, String serial) {
        this.cloud = cloud;
        this.serial = serial;
    }

    public MqttControllerServer start() throws IOException {
        return start(0);
    }

    /** On a fixed port (0 picks a free one). */
    public MqttControllerServer start(int port) throws IOException {
        if (port == 0) {
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
        }
        this.port = port;
        Properties properties = new Properties();
        properties.setProperty(BrokerConstants.HOST_PROPERTY_NAME, "127.0.0.1");
        properties.setProperty(BrokerConstants.PORT_PROPERTY_NAME, String.valueOf(port));
        properties.setProperty(BrokerConstants.WEB_SOCKET_PORT_PROPERTY_NAME, BrokerConstants.DISABLED_PORT_BIND);
        properties.setProperty(BrokerConstants.PERSISTENCE_ENABLED_PROPERTY_NAME, "false");
        properties.setProperty(BrokerConstants.ALLOW_ANONYMOUS_PROPERTY_NAME, "false");
        properties.setProperty(BrokerConstants.ENABLE_TELEMETRY_NAME, "false");
        properties.setProperty(BrokerConstants.NETTY_EPOLL_PROPERTY_NAME, "false");
        properties.setProperty(BrokerConstants.BROKER_INTERCEPTOR_THREAD_POOL_SIZE, "1");
        broker.startServer(new MemoryConfig(properties), Collections.singletonList(new Responder()), null,
                new IdentityAuthenticator(), new PermitAllAuthorizatorPolicy());
        publishOnline();
        return this;
    }

    public void shutdown() {
        controllerThread.shutdownNow();
        broker.stopServer();
    }

    /** "127.0.0.1:PORT": the relay server as the device servers name it (the app adds the scheme). */
    public String hostAndPort() {
        return "127.0.0.1:" + port;
    }

    public int port() {
        return port;
    }

    public String serial() {
        return serial;
    }

    /** "module TYPE" of every request the app sent, in order. */
    public synchronized List<String> received() {
        return new ArrayList<>(received);
    }

    // State set up by tests

    /** The panel, device "0", disarmed. */
    public synchronized String addPanel(String name) {
        ObjectNode panel = device(PANEL_ID, name, PANEL_SERVICE, 1);
        putState(panel, PANEL_SERVICE + ".armingLevel", 0);
        putState(panel, PANEL_SERVICE + ".away", 0);
        putState(panel, PANEL_SERVICE + ".stay", 0);
        putState(panel, PANEL_SERVICE + ".armingState", ALARM_STATE_READY);
        devices.put(PANEL_ID, panel);
        return PANEL_ID;
    }

    /** A closed sensor zone of the panel. */
    public synchronized String addZone(String name) {
        String id = String.valueOf(nextDeviceId++);
        ObjectNode zone = device(id, name, ZONE_SERVICE, 4);
        zone.put("parent_id", PANEL_ID);
        putState(zone, ZONE_SERVICE + ".opened", 0);
        putState(zone, ZONE_SERVICE + ".bypassed", 0);
        putState(zone, ZONE_SERVICE + ".inTrouble", 0);
        devices.put(id, zone);
        return id;
    }

    /** Sets a device state as the controller would: the change goes to every client. */
    public void setState(String deviceId, String key, Object value) {
        ObjectNode device;
        synchronized (this) {
            device = devices.get(deviceId);
            if (device == null) {
                throw new IllegalArgumentException("No device " + deviceId);
            }
            putState(device, key, value);
            dataVersion++;
        }
        publishDevice(deviceId);
    }

    /** A state's value (numbers for flags), or null. */
    public synchronized JsonNode state(String deviceId, String key) {
        ObjectNode device = devices.get(deviceId);
        return device == null ? null : device.path("states").path(key).get("value");
    }

    /** An enabled user code of the panel (slot 0 is the master code). */
    public synchronized void setUserCode(int slot, String code) {
        userCodes.put(slot, code);
    }

    public synchronized void addStaticFile(String name, String contents) {
        staticFiles.put(name, contents);
    }

    /** Whether the controller is up; the retained state on SERIAL/connected follows. */
    public void setOnline(boolean online) {
        synchronized (this) {
            this.online = online;
        }
        publishOnline();
    }

    public synchronized long dataVersion() {
        return dataVersion;
    }

    // Requests

    private void handle(String clientId, String topic, byte[] payload) {
        String[] levels = topic.split("/");
        if (levels.length == 2 && levels[1].equals("connected")) {
            if (!levels[0].equals(clientId)) {
                return;
            }
            String message = new String(payload, StandardCharsets.UTF_8).trim();
            synchronized (this) {
                if (message.equals("1")) {
                    clients.add(levels[0]);
                } else if (message.equals("0")) {
                    clients.remove(levels[0]);
                }
            }
            return;
        }
        if (levels.length != 3 || !levels[0].equals(serial) || !levels[1].equals(clientId) || !levels[2].equals("in")) {
            return;
        }
        JsonNode request;
        try {
            request = JSON.readTree(payload);
        } catch (IOException e) {
            return;
        }
        long reqId = request.path("req_id").asLong();
        String type = request.path("type").asText();
        String module = request.path("module").asText();
        List<String> changed = new ArrayList<>();
        ObjectNode reply;
        boolean sendUserData = false;
        synchronized (this) {
            received.add(module + " " + type);
            if (!clients.contains(clientId)) {
                reply = reply(reqId, RESP_CLIENT_NOT_FOUND, type, module, null);
            } else if (module.equals("ud") && type.equals("INIT")) {
                JsonNode held = request.path("data");
                sendUserData = held.path("DataVersion").asLong() != dataVersion || held.path("LoadTime").asLong() != loadTime;
                reply = reply(reqId, RESP_OK, type, module,
                        JSON.createObjectNode().put("DataVersion", dataVersion).put("LoadTime", loadTime));
            } else if (module.equals("staticdata") && type.equals("GET")) {
                String contents = staticFiles.get(request.path("data").path("file").asText());
                reply = contents == null ? reply(reqId, RESP_RESOURCE_NOT_FOUND, type, module, null)
                        : reply(reqId, RESP_OK, type, module,
                        JsonNodeFactory.instance.textNode(Base64.getEncoder().encodeToString(contents.getBytes(StandardCharsets.UTF_8))));
            } else if (module.equals("devices") && type.equals("EXEC")) {
                int code = command(request.path("data"), changed);
                reply = reply(reqId, code, type, module, null);
            } else {
                reply = reply(reqId, RESP_REQ_NOT_RECOGNIZED, type, module, null);
            }
        }
        publish(serial + "/" + clientId + "/out", reply, false);
        if (sendUserData) {
            publish(serial + "/" + clientId + "/ud", update("", userData()), false);
        }
        for (String deviceId : changed) {
            publishDevice(deviceId);
        }
    }

    /** Runs a command on a device; the ids of the devices it changed go to changed. */
    private int command(JsonNode data, List<String> changed) {
        ObjectNode device = devices.get(String.valueOf(data.path("device_id").asLong()));
        if (device == null) {
            return RESP_RESOURCE_NOT_FOUND;
        }
        String service = data.path("service").asText();
        if (!service.equals(device.path("type").asText())) {
            return RESP_INVALID_ARGUMENTS;
        }
        Map<String, JsonNode> params = new LinkedHashMap<>();
        for (JsonNode param : data.path("params")) {
            params.put(param.path("name").asText(), param.path("value"));
        }
        String action = data.path("action").asText();
        switch (action) {
            case "setArmed": {
                int level = params.containsKey("armingLevel") ? params.get("armingLevel").asInt(-1) : -1;
                if (level < 0 || level > 2 || !isUserCode(params.containsKey("userCode") ? params.get("userCode").asText() : "")) {
                    return RESP_INVALID_ARGUMENTS;
                }
                putState(device, service + ".armingLevel", level);
                putState(device, service + ".away", level == 1 ? 1 : 0);
                putState(device, service + ".stay", level == 2 ? 1 : 0);
                putState(device, service + ".armingState", level == 0 ? ALARM_STATE_READY : ALARM_STATE_ARMED);
                break;
            }
            case "manageUserCode": {
                if (!params.containsKey("userIndex") || !params.containsKey("userCode")) {
                    return RESP_INVALID_ARGUMENTS;
                }
                int slot = params.get("userIndex").asInt();
                if (params.containsKey("enableUser") && !params.get("enableUser").asBoolean()) {
                    userCodes.remove(slot);
                } else {
                    userCodes.put(slot, params.get("userCode").asText());
                }
                return RESP_OK;
            }
            default: {
                if (!action.startsWith("set") || params.isEmpty()) {
                    return RESP_NOT_IMPLEMENTED;
                }
                for (Map.Entry<String, JsonNode> param : params.entrySet()) {
                    String name = action.equals("setZoneChime") ? "chime" : param.getKey();
                    putState(device, service + "." + name, param.getValue());
                }
            }
        }
        dataVersion++;
        changed.add(device.path("id").asText());
        return RESP_OK;
    }

    private boolean isUserCode(String md5) {
        for (String code : userCodes.values()) {
            if (md5(code).equalsIgnoreCase(md5)) {
                return true;
            }
        }
        return false;
    }

    // User data

    private static ObjectNode device(String id, String name, String type, int category) {
        ObjectNode device = JSON.createObjectNode()
                .put("id", id)
                .put("name", name)
                .put("type", type)
                .put("alt_id", id)
                .put("parent_id", "")
                .put("status", 0)
                .put("enable", true)
                .put("configured", 1)
                .put("category", category)
                .put("sub_category", 0)
                .put("timestamp", System.currentTimeMillis() / 1000);
        device.putObject("states");
        device.putObject("jobs").put("waiting", false).putArray("list");
        return device;
    }

    /** Flags go out as 1 and 0, as the app reads every non-text state as a number. */
    private static void putState(ObjectNode device, String key, Object value) {
        JsonNode node = value instanceof JsonNode ? (JsonNode) value : JSON.valueToTree(value);
        if (node.isBoolean()) {
            node = JsonNodeFactory.instance.numberNode(node.asBoolean() ? 1 : 0);
        }
        ((ObjectNode) device.path("states")).putObject(key).put("updated_at", System.currentTimeMillis() / 1000).set("value", node);
    }

    /** The whole user data. */
    private ObjectNode userData() {
        ObjectNode data = JSON.createObjectNode();
        ObjectNode deviceMap = data.putObject("devices");
        devices.forEach((id, device) -> deviceMap.set(id, device.deepCopy()));
        data.put("from", 0).put("to", dataVersion);
        data.putObject("jobs");
        data.putObject("info").put("tz", 0);
        data.putObject("scenes");
        data.putObject("triggers");
        return data;
    }

    private static ObjectNode update(String path, ObjectNode value) {
        ObjectNode update = JSON.createObjectNode();
        update.putArray("updates").addObject().put("path", path).set("update", value);
        return update;
    }

    private static ObjectNode reply(long reqId, int code, String type, String module, JsonNode data) {
        ObjectNode reply = JSON.createObjectNode().put("req_id", reqId).put("code", code).put("type", type).put("module", module);
        // A reply without a result still carries an object: the app reads a command's data as one.
        reply.set("data", data == null ? JSON.createObjectNode() : data);
        return reply;
    }

    // Broker

    private void publishDevice(String deviceId) {
        ObjectNode message;
        List<String> to;
        synchronized (this) {
            message = update("devices|" + deviceId, devices.get(deviceId).deepCopy());
            to = new ArrayList<>(clients);
        }
        for (String clientId : to) {
            publish(serial + "/" + clientId + "/ud", message, false);
        }
    }

    private void publishOnline() {
        boolean up;
        synchronized (this) {
            up = online;
        }
        publish(serial + "/connected", JsonNodeFactory.instance.booleanNode(up), true);
    }

    private void publish(String topic, JsonNode body, boolean retained) {
        byte[] payload;
        try {
            payload = JSON.writeValueAsBytes(body);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        broker.internalPublish(MqttMessageBuilders.publish()
                .topicName(topic)
                .retained(retained)
                .qos(MqttQoS.AT_LEAST_ONCE)
                .payload(Unpooled.wrappedBuffer(payload))
                .build(), RESPONDER_ID);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Takes a client whose password carries an identity the cloud stand-in signed for an account with this controller. */
    private final class IdentityAuthenticator implements IAuthenticator {
        @Override
        public boolean checkValid(String clientId, String username, byte[] password) {
            if (password == null) {
                return false;
            }
            try {
                JsonNode login = JSON.readTree(password);
                return cloud.isIdentityValidForController(login.path("Identity").asText(null),
                        login.path("IdentitySignature").asText(null), serial);
            } catch (IOException e) {
                return false;
            }
        }
    }

    /** The controller's side: sees what clients publish, and forgets clients whose connection ends. */
    private final class Responder extends AbstractInterceptHandler {
        @Override
        public String getID() {
            return "controller-" + serial;
        }

        @Override
        public void onPublish(InterceptPublishMessage message) {
            ByteBuf buffer = message.getPayload();
            byte[] payload = new byte[buffer.readableBytes()];
            buffer.getBytes(buffer.readerIndex(), payload);
            String clientId = message.getClientID();
            String topic = message.getTopicName();
            controllerThread.schedule(() -> handle(clientId, topic, payload), LATENCY_MILLIS, TimeUnit.MILLISECONDS);
        }

        @Override
        public void onDisconnect(InterceptDisconnectMessage message) {
            forget(message.getClientID());
        }

        @Override
        public void onConnectionLost(InterceptConnectionLostMessage message) {
            forget(message.getClientID());
        }

        @Override
        public void onSessionLoopError(Throwable error) {
            error.printStackTrace();
        }

        /** In turn with the messages the client sent before its connection ended. */
        private void forget(String clientId) {
            controllerThread.schedule(() -> {
                synchronized (MqttControllerServer.this) {
                    clients.remove(clientId);
                }
            }, LATENCY_MILLIS, TimeUnit.MILLISECONDS);
        }
    }
}
