// Stands in for a hub (the controller the app's nma hub code talks to) reached over its WebSocket relay or on the LAN: JSON-RPC
// messages {"method", "id", "params"} in, replies {"id", "method", "error", "result"} out, and
// {"id": "ui_broadcast", "msg_subclass": ..., "result": ...} broadcasts to every open connection when a
// command changes something. It keeps devices, items, rooms, scenes and house modes; commands change
// them and later list calls read the change. It also keeps the Z-Wave SmartStart provisioning list, the
// hub's battery (reported in hub.info.get when set), and runs the learn script: a primary controller in range
// (primaryControllerInRange) hands over its devices. url() ("ws://127.0.0.1:PORT/") is what the device
// servers give as the controller's Server_Relay (CloudServer.ControllerRecord.serverRelay).
// The relay login (loginUserMios) is checked against the CloudServer that issued the identity, when one
// is given; "register" then ties the connection to the hub's serial.
package com.homeautomation.stubs.servers;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class HubServer {

    private static final ObjectMapper JSON = new ObjectMapper();

    private final MockWebServer server = new MockWebServer();
    private final CloudServer cloud;
    private final String serial;
    private final List<WebSocket> sockets = new CopyOnWriteArrayList<>();
    private final List<String> received = new CopyOnWriteArrayList<>();

    /** State, by _id, in insertion order. */
    private final Map<String, ObjectNode> devices = new LinkedHashMap<>();
    private final Map<String, ObjectNode> items = new LinkedHashMap<>();
    private final Map<String, ObjectNode> rooms = new LinkedHashMap<>();
    private final Map<String, ObjectNode> scenes = new LinkedHashMap<>();
    private final Map<String, ObjectNode> modes = new LinkedHashMap<>();
    private final Map<String, ObjectNode> settings = new LinkedHashMap<>();
    /** The devices of a primary Z-Wave controller in range that waits to add this hub (learn mode), by name and category. */
    private final Map<String, String> primaryControllerDevices = new LinkedHashMap<>();
    /** The Z-Wave SmartStart provisioning list: devices the hub includes by themselves once powered. */
    private final Map<String, ObjectNode> provisioning = new LinkedHashMap<>();
    private String currentModeId;
    private int nextId = 1;
    /** The hub's battery (hub.info.get's "battery"), null for a hub without one. */
    private ObjectNode battery;

    /**
     * @param cloud the cloud that issues the identities a relay login must carry; null accepts any login.
     * @param serial the hub's serial (its PK_Device on the device servers).
     */
    public HubServer(CloudServer cloud, String serial) {
        this.cloud = cloud;
        this.serial = serial;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return HubServer.this.dispatch(request);
            }
        });
        addMode("1", "Home", false);
        addMode("2", "Away", true);
        addMode("3", "Night", true);
        addMode("4", "Vacation", true);
        currentModeId = "1";
    }

    public HubServer start() throws IOException {
        return start(0);
    }

    /** On a fixed port (0 picks a free one), e.g. the one src/test/res-local/values/hosts.xml names. */
    public HubServer start(int port) throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), port);
        return this;
    }

    public void shutdown() throws IOException {
        for (WebSocket socket : sockets) {
            socket.close(1001, "Hub going away");
        }
        server.shutdown();
    }

    public String url() {
        return "ws://127.0.0.1:" + server.getPort() + "/";
    }

    public String serial() {
        return serial;
    }

    /** Every message the app sent, in order. */
    public List<String> received() {
        return new ArrayList<>(received);
    }

    // State set up by tests

    public synchronized ObjectNode addRoom(String name) {
        ObjectNode room = JSON.createObjectNode().put("_id", newId("room")).put("name", name);
        rooms.put(room.path("_id").asText(), room);
        return room;
    }

    public synchronized ObjectNode addDevice(String name, String category, String roomId) {
        ObjectNode device = JSON.createObjectNode()
                .put("_id", newId("device"))
                .put("name", name)
                .put("category", category)
                .put("subcategory", "")
                .put("deviceTypeId", category)
                .put("gatewayId", "zwave")
                .put("batteryPowered", false)
                .put("reachable", true)
                .put("armed", false)
                .put("roomId", roomId == null ? "" : roomId)
                .put("status", "idle");
        device.putObject("info").put("manufacturer", "Stand-in").put("model", category);
        devices.put(device.path("_id").asText(), device);
        return device;
    }

    public synchronized ObjectNode addItem(String deviceId, String name, String valueType, Object value) {
        ObjectNode item = JSON.createObjectNode()
                .put("_id", newId("item"))
                .put("deviceId", deviceId)
                .put("deviceName", devices.containsKey(deviceId) ? devices.get(deviceId).path("name").asText() : "")
                .put("name", name)
                .put("hasGetter", true)
                .put("hasSetter", true)
                .put("show", true)
                .put("valueType", valueType);
        item.set("value", JSON.valueToTree(value));
        items.put(item.path("_id").asText(), item);
        return item;
    }

    /** A Z-Wave configuration parameter of a device (hub.device.settings.list gives a device's settings). */
    public synchronized ObjectNode addSetting(String deviceId, String label, int parameterNumber, int value) {
        ObjectNode setting = JSON.createObjectNode()
                .put("_id", newId("setting"))
                .put("deviceId", deviceId)
                .put("status", "synced")
                .put("valueType", "int")
                .put("valueMin", 0)
                .put("valueMax", 255)
                .put("value", value)
                .put("valueDefault", 0)
                .put("format", "dec");
        setting.putObject("info").put("zwave.parameter_number", parameterNumber).put("zwave.parameter_size", 1);
        setting.putObject("label").put("lang_tag", "").put("text", label);
        settings.put(setting.path("_id").asText(), setting);
        return setting;
    }

    public synchronized ObjectNode addScene(String name) {
        ObjectNode scene = JSON.createObjectNode().put("_id", newId("scene")).put("name", name).put("enabled", true)
                .put("is_group", false).put("group_id", "").put("user_notifications", "").put("house_notifications", "");
        scene.putArray("then");
        scene.putArray("when");
        scenes.put(scene.path("_id").asText(), scene);
        return scene;
    }

    /** Gives the hub a battery, as hub.info.get reports it: charge and remaining time (minutes), status, health. */
    public synchronized void setBattery(int stateOfCharge, int remainingTime, String status, int health) {
        battery = JSON.createObjectNode().put("stateOfCharge", stateOfCharge).put("remainingTime", remainingTime)
                .put("status", status).put("health", health);
    }

    /** A primary Z-Wave controller in range, holding these devices (name, category pairs), that adds the hub once it learns. */
    public synchronized void primaryControllerInRange(String... namesAndCategories) {
        for (int i = 0; i + 1 < namesAndCategories.length; i += 2) {
            primaryControllerDevices.put(namesAndCategories[i], namesAndCategories[i + 1]);
        }
    }

    /** Provisions a device by its DSK (eight numbers) as provisioning.add does; gives the entry's _id. */
    public synchronized String provision(String name, int... dsk) throws Exception {
        ObjectNode params = JSON.createObjectNode().put("name", name);
        ArrayNode parts = params.putArray("dsk");
        for (int part : dsk) {
            parts.add(part);
        }
        return handle("hub.addons.zwave.nodes.provisioning.add", params).path("_id").asText();
    }

    /** The SmartStart provisioning list's entries, in the order they were added. */
    public synchronized List<JsonNode> provisioning() {
        return new ArrayList<>(provisioning.values());
    }

    public synchronized String currentModeId() {
        return currentModeId;
    }

    public synchronized JsonNode item(String itemId) {
        return items.get(itemId);
    }

    private void addMode(String id, String name, boolean armed) {
        ObjectNode mode = JSON.createObjectNode().put("_id", id).put("name", name).put("description", name)
                .put("disarmedDefault", !armed).put("switchToDelay", 0).put("alarmDelay", 0);
        mode.putArray("notifications");
        mode.putArray("disarmedDevices");
        mode.putArray("alarmsOffDevices");
        modes.put(id, mode);
    }

    private String newId(String prefix) {
        return prefix + (nextId++);
    }

    // WebSocket

    private MockResponse dispatch(RecordedRequest request) {
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                sockets.add(webSocket);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                received.add(text);
                webSocket.send(answer(text));
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                sockets.remove(webSocket);
                webSocket.close(1000, null);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                sockets.remove(webSocket);
            }
        });
    }

    /** The reply to one request; broadcasts caused by it are sent to every connection before it. */
    synchronized String answer(String text) {
        String id = "";
        String method = "";
        try {
            JsonNode request = JSON.readTree(text);
            id = request.path("id").asText();
            method = request.path("method").asText();
            JsonNode result = handle(method, request.path("params"));
            return reply(id, method, null, result);
        } catch (HubError e) {
            return reply(id, method, e, null);
        } catch (IOException | RuntimeException e) {
            return reply(id, method, new HubError(-32700, "Parse error: " + e.getMessage()), null);
        }
    }

    private JsonNode handle(String method, JsonNode params) throws HubError {
        ObjectNode empty = JSON.createObjectNode();
        switch (method) {
            case "loginUserMios": {
                if (cloud != null && !cloud.isIdentityValidForController(params.path("MMSAuth").asText(null),
                        params.path("MMSAuthSig").asText(null), params.path("PK_Device").asText())) {
                    throw new HubError(-32600, "rpc.auth.failed");
                }
                return JSON.createObjectNode().put("expires", String.valueOf(System.currentTimeMillis() / 1000 + 86400))
                        .put("peer_unique_id", UUID.randomUUID().toString());
            }
            case "register":
                if (!serial.equals(params.path("serial").asText())) {
                    throw new HubError(-32602, "Unknown serial " + params.path("serial").asText());
                }
                return empty;
            case "unregister":
            case "hub.offline.login.ui":
                return empty;
            case "hub.info.get": {
                ObjectNode info = JSON.createObjectNode().put("serialNumber", serial).put("model", "h2.1")
                        .put("architecture", "armv7l").put("firmware", "2.0.1").put("hardware", "h2.1")
                        .put("kind", "hub").put("uptime", "1d").put("serial", serial).put("kernel", "4.14")
                        .put("localtime", java.time.LocalDateTime.now().withNano(0).toString());
                info.putObject("build").put("time", "2026-01-01T00:00:00").put("builder", "stand-in").put("branch", "master")
                        .put("commit", "0000000");
                if (battery != null) {
                    info.set("battery", battery.deepCopy());
                }
                return info;
            }
            case "hub.devices.list": {
                ObjectNode result = JSON.createObjectNode();
                ArrayNode list = result.putArray("devices");
                devices.values().forEach(list::add);
                return result;
            }
            case "hub.items.list": {
                ObjectNode result = JSON.createObjectNode();
                ArrayNode list = result.putArray("items");
                List<String> deviceIds = new ArrayList<>();
                params.path("deviceIds").forEach(node -> deviceIds.add(node.asText()));
                for (ObjectNode item : items.values()) {
                    if (deviceIds.isEmpty() || deviceIds.contains(item.path("deviceId").asText())) {
                        list.add(item);
                    }
                }
                return result;
            }
            case "hub.item.value.set": {
                ObjectNode item = require(items, params.path("_id").asText(), "item");
                item.set("value", params.path("value"));
                broadcast("hub.item.updated", item.deepCopy());
                return empty;
            }
            case "setItemShow": {
                ObjectNode item = require(items, params.path("_id").asText(), "item");
                item.put("show", params.path("show").asBoolean(true));
                broadcast("hub.item.updated", item.deepCopy());
                return empty;
            }
            case "hub.device.name.set": {
                ObjectNode device = require(devices, params.path("_id").asText(), "device");
                device.put("name", params.path("name").asText());
                broadcast("hub.device.updated", device.deepCopy());
                return empty;
            }
            case "hub.device.room.set": {
                ObjectNode device = require(devices, params.path("_id").asText(), "device");
                String roomId = params.path("roomId").asText();
                if (!roomId.isEmpty()) {
                    require(rooms, roomId, "room");
                }
                device.put("roomId", roomId);
                broadcast("hub.device.updated", device.deepCopy());
                return empty;
            }
            case "hub.device.armed.set": {
                ObjectNode device = require(devices, params.path("_id").asText(), "device");
                device.put("armed", params.path("armed").asBoolean());
                broadcast("hub.device.updated", device.deepCopy());
                return empty;
            }
            case "hub.device.force_remove": {
                String deviceId = params.path("_id").asText();
                require(devices, deviceId, "device");
                devices.remove(deviceId);
                items.values().removeIf(item -> item.path("deviceId").asText().equals(deviceId));
                broadcast("hub.device.removed", JSON.createObjectNode().put("_id", deviceId));
                return empty;
            }
            case "hub.room.list": {
                ArrayNode list = JSON.createArrayNode();
                rooms.values().forEach(list::add);
                return list;
            }
            case "hub.room.create": {
                ObjectNode room = addRoom(params.path("name").asText());
                broadcast("hub.room.created", room.deepCopy());
                return room;
            }
            case "hub.room.name.set": {
                ObjectNode room = require(rooms, params.path("_id").asText(), "room");
                room.put("name", params.path("name").asText());
                broadcast("hub.room.edited", room.deepCopy());
                return empty;
            }
            case "hub.room.delete": {
                String roomId = params.path("_id").asText();
                require(rooms, roomId, "room");
                rooms.remove(roomId);
                devices.values().stream().filter(d -> d.path("roomId").asText().equals(roomId)).forEach(d -> d.put("roomId", ""));
                broadcast("hub.room.deleted", JSON.createObjectNode().put("_id", roomId));
                return empty;
            }
            case "hub.modes.get":
                return modesResult();
            case "hub.modes.switch": {
                String modeId = params.path("modeId").asText();
                require(modes, modeId, "house mode");
                String from = currentModeId;
                currentModeId = modeId;
                broadcast("hub.modes.switched", JSON.createObjectNode().put("from", from).put("to", modeId)
                        .put("status", "done"));
                return JSON.createObjectNode().put("switchToDelay", 0);
            }
            case "hub.modes.cancel_switch":
                return empty;
            case "hub.scenes.list": {
                ObjectNode result = JSON.createObjectNode();
                ArrayNode list = result.putArray("scenes");
                scenes.values().forEach(list::add);
                return result;
            }
            case "hub.scenes.get":
                return require(scenes, params.path("_id").asText(), "scene");
            case "hub.scenes.run": {
                ObjectNode scene = require(scenes, params.path("sceneId").asText(), "scene");
                if (!scene.path("enabled").asBoolean(true)) {
                    throw new HubError(-32500, "Scene is disabled");
                }
                broadcast("hub.scene.run.progress", JSON.createObjectNode().put("scene_id", scene.path("_id").asText())
                        .put("scene_name", scene.path("name").asText()).put("status", "finished"));
                return empty;
            }
            case "hub.scenes.enabled.set": {
                ObjectNode scene = require(scenes, params.path("_id").asText(), "scene");
                scene.put("enabled", params.path("enabled").asBoolean());
                broadcast("hub.scene.changed", scene.deepCopy());
                return empty;
            }
            case "hub.scenes.delete": {
                String sceneId = params.path("_id").asText();
                require(scenes, sceneId, "scene");
                scenes.remove(sceneId);
                broadcast("hub.scene.deleted", JSON.createObjectNode().put("_id", sceneId));
                return empty;
            }
            case "hub.device.settings.list": {
                ObjectNode result = JSON.createObjectNode();
                ArrayNode list = result.putArray("settings");
                for (ObjectNode setting : settings.values()) {
                    if (setting.path("deviceId").asText().equals(params.path("deviceId").asText())) {
                        list.add(setting);
                    }
                }
                return result;
            }
            case "hub.addons.zwave.nodes.provisioning.list": {
                ObjectNode result = JSON.createObjectNode();
                ArrayNode list = result.putArray("provisioning");
                provisioning.values().forEach(list::add);
                return result;
            }
            case "hub.addons.zwave.nodes.provisioning.add": {
                ArrayNode dsk = (ArrayNode) params.path("dsk");
                if (dsk.size() != 8) {
                    throw new HubError(-32602, "A DSK has eight parts");
                }
                for (ObjectNode entry : provisioning.values()) {
                    if (entry.path("dsk").equals(dsk)) {
                        throw new HubError(-32500, "The DSK is provisioned already");
                    }
                }
                ObjectNode entry = JSON.createObjectNode().put("_id", newId("provisioning")).put("addingMode", "smartStart");
                entry.set("dsk", dsk.deepCopy());
                entry.put("name", params.path("name").asText()).put("room", params.path("room").asText(""))
                        .put("maxRequestInterval", 512).put("status", "pending");
                entry.set("securityModes", params.has("securityModes") ? params.get("securityModes").deepCopy() : JSON.createArrayNode());
                provisioning.put(entry.path("_id").asText(), entry);
                broadcast("hub.addons.zwave.nodes.provisioning.added", provisioningBroadcast(entry));
                return JSON.createObjectNode().put("_id", entry.path("_id").asText());
            }
            case "hub.addons.zwave.nodes.provisioning.set": {
                ObjectNode entry = require(provisioning, params.path("_id").asText(), "provisioning entry");
                params.fields().forEachRemaining(field -> {
                    if (!field.getValue().isNull()) {
                        entry.set(field.getKey(), field.getValue().deepCopy());
                    }
                });
                broadcast("hub.addons.zwave.nodes.provisioning.updated", provisioningBroadcast(entry));
                return empty;
            }
            case "hub.addons.zwave.nodes.provisioning.remove": {
                for (JsonNode entryId : params.path("provisioning")) {
                    require(provisioning, entryId.asText(), "provisioning entry");
                }
                for (JsonNode entryId : params.path("provisioning")) {
                    provisioning.remove(entryId.asText());
                }
                ObjectNode removed = JSON.createObjectNode();
                removed.set("provisioning", params.path("provisioning").deepCopy());
                broadcast("hub.addons.zwave.nodes.provisioning.removed", removed);
                return empty;
            }
            case "hub.favorite.list": {
                ObjectNode result = JSON.createObjectNode();
                result.putObject("favorites").putArray("devices");
                return result;
            }
            case "extensions.plugin.run":
                return runScript(params.path("script").asText());
            case "hub.gateways.list": {
                ObjectNode result = JSON.createObjectNode();
                result.putArray("gateways").addObject().put("_id", "zwave").put("name", "Z-Wave").put("status", "ready");
                return result;
            }
            default:
                throw new HubError(-32601, "Method not found: " + method);
        }
    }

    /**
     * A Z-Wave script: start_learn puts the hub in learn mode; a primary controller in range then adds it to its
     * network and hands over its devices, each reported as added and as learn progress, until learning finishes.
     */
    private JsonNode runScript(String script) throws HubError {
        if (!script.equals("HUB:zwave/scripts/start_learn")) {
            throw new HubError(-32602, "Unknown script " + script);
        }
        broadcast("hub.extensions.plugin.ui_broadcast", wizardEvent("learn_started", "started"));
        if (!primaryControllerDevices.isEmpty()) {
            int current = 0;
            for (Map.Entry<String, String> learned : primaryControllerDevices.entrySet()) {
                broadcast("hub.device.added", addDevice(learned.getKey(), learned.getValue(), "").deepCopy());
                broadcast("hub.extensions.plugin.ui_broadcast", wizardEvent("learn_progress", "started")
                        .put("devices", primaryControllerDevices.size()).put("current", ++current));
            }
            primaryControllerDevices.clear();
            broadcast("hub.extensions.plugin.ui_broadcast", wizardEvent("learn_finished", "finished"));
        }
        return JSON.createObjectNode();
    }

    private static ObjectNode wizardEvent(String event, String status) {
        return JSON.createObjectNode().put("plugin", "zwave").put("event", event).put("status", status);
    }

    private static ObjectNode provisioningBroadcast(ObjectNode entry) {
        ObjectNode result = JSON.createObjectNode();
        result.putArray("provisioning").add(entry.deepCopy());
        return result;
    }

    private ObjectNode modesResult() {
        ObjectNode result = JSON.createObjectNode().put("current", currentModeId).put("switchTo", "").put("switchToDelay", 0)
                .put("timeIsLeftToSwitch", 0);
        result.putArray("devices");
        result.putArray("alarms");
        ArrayNode list = result.putArray("modes");
        modes.values().forEach(list::add);
        return result;
    }

    private static ObjectNode require(Map<String, ObjectNode> map, String id, String what) throws HubError {
        ObjectNode node = map.get(id);
        if (node == null) {
            throw new HubError(-32602, "No " + what + " with _id " + id);
        }
        return node;
    }

    private void broadcast(String subclass, JsonNode result) {
        ObjectNode message = JSON.createObjectNode().put("id", "ui_broadcast").put("msg_subclass", subclass);
        message.set("result", result);
        String text = message.toString();
        for (WebSocket socket : sockets) {
            socket.send(text);
        }
    }

    private static String reply(String id, String method, HubError error, JsonNode result) {
        ObjectNode reply = JSON.createObjectNode().put("id", id).put("method", method);
        if (error == null) {
            reply.putNull("error");
            reply.set("result", result);
        } else {
            reply.putObject("error").put("code", error.code).put("data", "").put("message", error.getMessage());
            reply.putObject("result");
        }
        return reply.toString();
    }

    private static class HubError extends Exception {
        final int code;

        HubError(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
