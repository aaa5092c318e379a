// Stands in for a hub (the controller the app's nma hub code talks to) reached over its WebSocket relay or on the LAN: JSON-RPC
// messages {"method", "id", "params"} in, replies {"id", "method", "error", "result"} out, and
// {"id": "ui_broadcast", "msg_subclass": ..., "result": ...} broadcasts to every open connection when a
// command changes something. It keeps devices (with the subcategory a hub reports for their category), items
// (dictionary items such as a lock's user_codes too), rooms, scenes, house modes, favourites and the devices'
// settings (Z-Wave parameters); commands change them and later list calls read the change. extensions.plugin.run
// runs the Z-Wave network's reset and reconstruction scripts and the learn script: a primary controller in range
// (primaryControllerInRange) hands over its devices, until it is done (primaryControllerDone); and the Z-Wave
// include scripts: start_include opens inclusion, in which the devices waiting for it (addDeviceWaitingForInclusion),
// then or later, join the hub's devices (include_device started, hub.device.added, and include_device finished once
// the hub has interviewed the node), until a device has joined or stop_include closes it (include_finished).
// It also keeps the Z-Wave SmartStart provisioning list and the
// hub's battery (reported in hub.info.get when set). url() ("ws://127.0.0.1:PORT/") is what the device
// servers give as the controller's Server_Relay (CloudServer.ControllerRecord.serverRelay).
// The relay login (loginUserMios) is checked against the CloudServer that issued the identity, when one
// is given; "register" then ties the connection to the hub's serial.
// Firmware: offerFirmware announces an update as a hub does (broadcast hub.software.update.actions); the app runs it
// with hub.software.update.execute, after which the hub runs that version and hub.info.get reports it.
// Location: hub.info.get reports where the hub is (a default place at first); hub.coordinates.set moves it and
// nma.timezones.set sets its zone.
package com.homeautomation.stubs.servers;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class HubServer {

    private static final ObjectMapper JSON = new ObjectMapper();
    /** Logs each message the app sent, as MockWebServer logs each HTTP request, so a test report holds them with times. */
    private static final Logger LOG = Logger.getLogger(HubServer.class.getName());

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
    /** The favourite devices' _ids, in the order they were starred. */
    private final Set<String> favoriteDevices = new LinkedHashSet<>();
    /** The Z-Wave scripts extensions.plugin.run ran (e.g. "HUB:zwave/scripts/reset"), in order. */
    private final List<String> zwaveScripts = new ArrayList<>();
    /** The subcategory a hub reports for a device of a category (none for the rest). */
    private static final Map<String, String> SUBCATEGORIES = Map.of("dimmable_light", "dimmable_bulb");
    private String currentModeId;
    private int nextId = 1;
    private String firmware = "2.0.1";
    /** The update announced by offerFirmware and not yet run: {operation, source, snapshot, type, version}. */
    private ObjectNode offeredUpdate;
    /** The devices of a primary Z-Wave controller in range that waits to add this hub (learn mode), by name and category. */
    private final Map<String, String> primaryControllerDevices = new LinkedHashMap<>();
    /** Whether the hub is in learn mode (start_learn), until the primary controller that adds it is done. */
    private boolean learning;
    /** Z-Wave devices in range waiting for the hub's inclusion mode, by name and category. */
    private final Map<String, String> waitingForInclusion = new LinkedHashMap<>();
    /** Whether Z-Wave inclusion is open (start_include), until a device has joined and been interviewed, or stop_include. */
    private boolean including;
    /** The time the hub takes to interview a node that joined, before it reports the node's inclusion finished. */
    private static final long INTERVIEW_MILLIS = 500;
    /** Runs the interviews of joined nodes. */
    private final ScheduledExecutorService interviews = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "hub-interviews");
        thread.setDaemon(true);
        return thread;
    });
    /** The Z-Wave SmartStart provisioning list: devices the hub includes by themselves once powered. */
    private final Map<String, ObjectNode> provisioning = new LinkedHashMap<>();
    /** The hub's battery (hub.info.get's "battery"), null for a hub without one. */
    private ObjectNode battery;
    /** The hub's location (hub.info.get's "location"): its default place until the app sets its coordinates and zone. */
    private final ObjectNode location = JSON.createObjectNode().put("latitude", 47.6062).put("longitude", -122.3321)
            .put("timezone", "America/Los_Angeles").put("state", "default");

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
        interviews.shutdownNow();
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
                .put("subcategory", SUBCATEGORIES.getOrDefault(category, ""))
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
        ObjectNode scene = JSON.createObjectNode().put("name", name).put("enabled", true).put("is_group", false)
                .put("group_id", "").put("parent_id", "");
        scene.putArray("user_notifications");
        scene.putArray("house_modes");
        scene.putArray("then");
        scene.putArray("when");
        return putScene(newId("scene"), scene);
    }

    /** A scene as the hub keeps and sends it: _id first, then what hub.scenes.create / hub.scenes.edit gave. */
    private ObjectNode putScene(String id, JsonNode content) {
        ObjectNode scene = JSON.createObjectNode().put("_id", id);
        content.fields().forEachRemaining(field -> {
            if (!field.getKey().equals("_id")) {
                scene.set(field.getKey(), field.getValue());
            }
        });
        scenes.put(id, scene);
        return scene;
    }

    /** Gives the hub a battery, as hub.info.get reports it: charge and remaining time (minutes), status, health. */
    public synchronized void setBattery(int stateOfCharge, int remainingTime, String status, int health) {
        battery = JSON.createObjectNode().put("stateOfCharge", stateOfCharge).put("remainingTime", remainingTime)
                .put("status", status).put("health", health);
    }

    /**
     * A primary Z-Wave controller in range, holding these devices (name, category pairs), that adds the hub once it learns
     * (at once while the hub is in learn mode).
     */
    public synchronized void primaryControllerInRange(String... namesAndCategories) {
        for (int i = 0; i + 1 < namesAndCategories.length; i += 2) {
            primaryControllerDevices.put(namesAndCategories[i], namesAndCategories[i + 1]);
        }
        if (learning) {
            handOverDevices();
        }
    }

    /** The primary controller that added the hub ends the hand-over: learning finishes. */
    public synchronized void primaryControllerDone() {
        if (learning) {
            learning = false;
            broadcast("hub.extensions.plugin.ui_broadcast", wizardEvent("learn_finished", "finished"));
        }
    }

    /** A Z-Wave device in range, waiting for the hub's inclusion mode (it joins at once while inclusion is open). */
    public synchronized void addDeviceWaitingForInclusion(String name, String category) {
        waitingForInclusion.put(name, category);
        if (including) {
            includeWaitingDevices();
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

    public synchronized JsonNode mode(String modeId) {
        return modes.get(modeId);
    }

    /** The hub's location as hub.info.get reports it: latitude, longitude, timezone, state. */
    public synchronized JsonNode location() {
        return location.deepCopy();
    }

    /** The firmware version the hub runs. */
    public synchronized String firmware() {
        return firmware;
    }

    /** Announces a firmware update to every connection, as a hub does when its update service finds one. */
    public synchronized void offerFirmware(String version, String source) {
        offeredUpdate = JSON.createObjectNode().put("operation", "upgrade").put("source", source).put("snapshot", -1)
                .put("type", "firmware").put("version", version);
        ObjectNode actions = JSON.createObjectNode();
        actions.putArray("actions").add(offeredUpdate.deepCopy());
        broadcast("hub.software.update.actions", actions);
    }

    public synchronized JsonNode item(String itemId) {
        return items.get(itemId);
    }

    /** A scene as the hub keeps it, or null once deleted. */
    public synchronized JsonNode scene(String sceneId) {
        return scenes.get(sceneId);
    }

    /** The scenes' names, in the order they were created. */
    public synchronized List<String> sceneNames() {
        List<String> names = new ArrayList<>();
        scenes.values().forEach(scene -> names.add(scene.path("name").asText()));
        return names;
    }
    public synchronized JsonNode setting(String settingId) {
        return settings.get(settingId);
    }

    /** The device of that name as the hub holds it, or null. */
    public synchronized JsonNode deviceNamed(String name) {
        return devices.values().stream().filter(device -> device.path("name").asText().equals(name)).findFirst()
                .map(ObjectNode::deepCopy).orElse(null);
    }

    public synchronized boolean isFavorite(String deviceId) {
        return favoriteDevices.contains(deviceId);
    }

    public synchronized List<String> zwaveScripts() {
        return new ArrayList<>(zwaveScripts);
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
                LOG.info("HubServer[" + server.getPort() + "] received message: " + text);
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
                // As a hub describes itself (AtomHubInfo): its build is an object.
                ObjectNode info = JSON.createObjectNode().put("serialNumber", serial).put("serial", serial).put("model", "h2.1")
                        .put("architecture", "armv7l").put("firmware", firmware).put("hardware", "h2.1").put("kernel", "stand-in")
                        .put("kind", "hub").put("uptime", "1d").put("localtime", java.time.LocalDateTime.now().withNano(0).toString());
                info.putObject("build").put("time", "").put("builder", "stand-in").put("branch", "").put("commit", "");
                if (battery != null) {
                    info.set("battery", battery.deepCopy());
                }
                info.set("location", location.deepCopy());
                return info;
            }
            case "hub.coordinates.set":
                location.put("latitude", params.path("latitude").asDouble()).put("longitude", params.path("longitude").asDouble())
                        .put("state", "custom");
                return empty;
            case "nma.timezones.set":
                if (!serial.equals(params.path("controller_id").asText())) {
                    throw new HubError(-32602, "Unknown controller_id " + params.path("controller_id").asText());
                }
                location.put("timezone", params.path("timezone").asText());
                return empty;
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
                if ("dimmer".equals(item.path("name").asText())) {
                    // As a hub does, a dimmer above 0 turns its device's switch on, and 0 turns it off.
                    boolean on = params.path("value").asDouble() > 0;
                    for (ObjectNode other : items.values()) {
                        if (other.path("deviceId").equals(item.path("deviceId")) && "switch".equals(other.path("name").asText())
                                && other.path("value").asBoolean() != on) {
                            other.put("value", on);
                            broadcast("hub.item.updated", other.deepCopy());
                        }
                    }
                }
                return empty;
            }
            case "hub.item.dictionary.value.add":
            case "hub.item.dictionary.value.set":
            case "hub.item.dictionary.value.remove":
                return changeItemDictionary(method, params);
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
            case "hub.modes.switch_to_delay.set": {
                int delay = params.path("switchToDelay").asInt(-1);
                if (delay < 0) {
                    throw new HubError(-32602, "Bad switchToDelay");
                }
                modes.values().forEach(mode -> mode.put("switchToDelay", delay));
                return empty;
            }
            case "hub.modes.notifications.set": {
                ObjectNode mode = require(modes, params.path("modeId").asText(), "house mode");
                List<String> before = new ArrayList<>();
                mode.path("notifications").forEach(user -> before.add(user.asText()));
                mode.set("notifications", params.path("userIds").isArray() ? params.path("userIds") : JSON.createArrayNode());
                List<String> after = new ArrayList<>();
                mode.path("notifications").forEach(user -> after.add(user.asText()));
                // Each user added to or removed from the mode's notified users, as the hub tells its clients.
                after.stream().filter(user -> !before.contains(user)).forEach(user -> broadcast("hub.modes.notifications.added",
                        JSON.createObjectNode().put("modeId", mode.path("_id").asText()).put("notification", user)));
                before.stream().filter(user -> !after.contains(user)).forEach(user -> broadcast("hub.modes.notifications.removed",
                        JSON.createObjectNode().put("modeId", mode.path("_id").asText()).put("notification", user)));
                return empty;
            }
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
            case "hub.scenes.create": {
                ObjectNode scene = putScene(newId("scene"), params);
                broadcast("hub.scene.added", scene.deepCopy());
                return JSON.createObjectNode().put("_id", scene.path("_id").asText());
            }
            case "hub.scenes.edit": {
                String sceneId = params.path("_id").asText();
                require(scenes, sceneId, "scene");
                ObjectNode scene = putScene(sceneId, params.path("eo"));
                broadcast("hub.scene.changed", scene.deepCopy());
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
            case "hub.scenes.trigger.devices.list": {
                // The devices a scene can be triggered by: those with items to watch.
                ObjectNode result = JSON.createObjectNode();
                Set<String> deviceIds = new LinkedHashSet<>();
                items.values().forEach(item -> deviceIds.add(item.path("deviceId").asText()));
                ArrayNode list = result.putArray("devices");
                deviceIds.forEach(list::add);
                return result;
            }
            case "hub.scenes.blocks.list": {
                // The "when" blocks of the given devices: for each of their items, the item reaching a value
                // (true for a switch, else the value it holds).
                ObjectNode result = JSON.createObjectNode();
                ArrayNode blocks = result.putArray("when");
                List<String> deviceIds = new ArrayList<>();
                params.path("devices").forEach(node -> deviceIds.add(node.asText()));
                for (ObjectNode item : items.values()) {
                    if (!deviceIds.contains(item.path("deviceId").asText())) {
                        continue;
                    }
                    ObjectNode block = blocks.addObject().put("blockType", "when");
                    block.putObject("blockOptions").putObject("method").put("name", "isItemState")
                            .putObject("args").put("item", "item").put("value", "value");
                    ArrayNode fields = block.putArray("fields");
                    fields.addObject().put("name", "item").put("type", "item").put("value", item.path("_id").asText());
                    fields.addObject().put("name", "value").put("type", item.path("valueType").asText())
                            .set("value", "bool".equals(item.path("valueType").asText()) ? JSON.getNodeFactory().booleanNode(true) : item.path("value"));
                    block.putObject("label").put("text", item.path("deviceName").asText() + " " + item.path("name").asText());
                }
                return result;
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
            case "hub.software.update.execute": {
                // Runs the offered firmware update the request names (type, source and version as announced).
                for (JsonNode action : params.path("actions")) {
                    if (offeredUpdate != null && action.path("type").asText().equals("firmware")
                            && action.path("version").asText().equals(offeredUpdate.path("version").asText())
                            && action.path("source").asText().equals(offeredUpdate.path("source").asText())) {
                        firmware = offeredUpdate.path("version").asText();
                        offeredUpdate = null;
                        return empty;
                    }
                }
                throw new HubError(-32602, "No such update offered");
            }
            case "hub.device.setting.value.set": {
                ObjectNode setting = require(settings, params.path("_id").asText(), "setting");
                setting.set("value", params.path("value"));
                broadcast("hub.device.setting.updated", setting.deepCopy());
                return empty;
            }
            case "hub.device.setting.dictionary.value.set": {
                ObjectNode setting = require(settings, params.path("_id").asText(), "setting");
                ObjectNode dictionary = setting.path("value").isObject() ? (ObjectNode) setting.get("value") : setting.putObject("value");
                if (params.path("value").isObject()) {
                    dictionary.set(params.path("key").asText(), params.path("value"));
                } else {
                    dictionary.remove(params.path("key").asText());
                }
                broadcast("hub.device.setting.updated", setting.deepCopy());
                return empty;
            }
            case "hub.device.setting.reset": {
                // One setting by _id, or every setting of deviceId, back to its default.
                String deviceId = params.path("deviceId").asText();
                if (deviceId.isEmpty()) {
                    require(settings, params.path("_id").asText(), "setting");
                } else {
                    require(devices, deviceId, "device");
                }
                for (ObjectNode setting : settings.values()) {
                    if (setting.path("_id").asText().equals(params.path("_id").asText()) || setting.path("deviceId").asText().equals(deviceId)) {
                        setting.set("value", setting.path("valueDefault"));
                        broadcast("hub.device.setting.updated", setting.deepCopy());
                    }
                }
                return empty;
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
                ArrayNode list = result.putObject("favorites").putArray("devices");
                favoriteDevices.forEach(list::add);
                return result;
            }
            case "hub.favorite.set": {
                for (JsonNode change : params.path("devices")) {
                    String deviceId = change.path("_id").asText();
                    require(devices, deviceId, "device");
                    boolean favorite = change.path("favorite").asBoolean();
                    if (favorite ? favoriteDevices.add(deviceId) : favoriteDevices.remove(deviceId)) {
                        ObjectNode changed = JSON.createObjectNode();
                        changed.putArray("devices").add(deviceId);
                        broadcast(favorite ? "hub.favorite.added" : "hub.favorite.removed", changed);
                    }
                }
                return empty;
            }
            case "extensions.plugin.run":
                return runZwaveScript(params.path("script").asText());
            case "hub.gateways.list": {
                ObjectNode result = JSON.createObjectNode();
                result.putArray("gateways").addObject().put("_id", "zwave").put("name", "Z-Wave").put("status", "ready")
                        .put("pluginId", "zwave").put("label", "Z-Wave").put("ready", true);
                return result;
            }
            default:
                throw new HubError(-32601, "Method not found: " + method);
        }
    }

    /**
     * A dictionary item's entries (e.g. a lock's user_codes: {"1": {"code", "name"}}): add takes element {type, value} into
     * the next free numeric key, set replaces key's entry with element's value, remove drops key. A user code must match
     * the item's userCodeRestriction, when it has one. Broadcasts hub.item.dictionary.updated with the changed entry.
     */
    private JsonNode changeItemDictionary(String method, JsonNode params) throws HubError {
        ObjectNode item = require(items, params.path("_id").asText(), "item");
        ObjectNode dictionary = item.path("value").isObject() ? (ObjectNode) item.get("value") : item.putObject("value");
        String key = params.path("key").asText();
        JsonNode value = params.path("element").path("value");
        String restriction = item.path("userCodeRestriction").asText("");
        if (!method.endsWith(".remove") && value.has("code") && !restriction.isEmpty() && !value.path("code").asText().matches(restriction)) {
            throw new HubError(-32500, "Code does not match " + restriction);
        }
        String operation;
        if (method.endsWith(".add")) {
            int next = 1;
            while (dictionary.has(String.valueOf(next))) {
                next++;
            }
            key = String.valueOf(next);
            dictionary.set(key, value);
            operation = "added";
        } else if (!dictionary.has(key)) {
            throw new HubError(-32602, "No entry " + key + " in item " + item.path("_id").asText());
        } else if (method.endsWith(".set")) {
            dictionary.set(key, value);
            operation = "updated";
        } else {
            value = dictionary.remove(key);
            operation = "removed";
        }
        ObjectNode device = devices.get(item.path("deviceId").asText());
        ObjectNode updated = JSON.createObjectNode().put("_id", item.path("_id").asText())
                .put("deviceId", item.path("deviceId").asText()).put("deviceName", item.path("deviceName").asText())
                .put("deviceCategory", device == null ? "" : device.path("category").asText())
                .put("deviceSubcategory", device == null ? "" : device.path("subcategory").asText())
                .put("serviceNotification", false).put("roomName", "").put("userNotification", false)
                .put("name", item.path("name").asText()).put("operation", operation);
        updated.putObject("element").putObject(key).set("value", value);
        broadcast("hub.item.dictionary.updated", updated);
        return JSON.createObjectNode().put("key", key);
    }

    /**
     * extensions.plugin.run of the Z-Wave network scripts: "reset" clears the Z-Wave network (its devices go, with their
     * items and settings), "reconstruct_network" rebuilds its routes; each ends with the plugin's broadcast of its result.
     */
    private JsonNode runZwaveScript(String script) throws HubError {
        switch (script) {
            case "HUB:zwave/scripts/reset": {
                List<String> removed = new ArrayList<>();
                devices.values().removeIf(device -> device.path("gatewayId").asText().equals("zwave") && removed.add(device.path("_id").asText()));
                items.values().removeIf(item -> removed.contains(item.path("deviceId").asText()));
                settings.values().removeIf(setting -> removed.contains(setting.path("deviceId").asText()));
                favoriteDevices.removeAll(removed);
                zwaveScripts.add(script);
                removed.forEach(deviceId -> broadcast("hub.device.removed", JSON.createObjectNode().put("_id", deviceId)));
                broadcast("hub.extensions.plugin.ui_broadcast", JSON.createObjectNode().put("plugin", "zwave")
                        .put("event", "module_reset").put("status", "finished"));
                return JSON.createObjectNode();
            }
            case "HUB:zwave/scripts/reconstruct_network":
                zwaveScripts.add(script);
                broadcast("hub.extensions.plugin.ui_broadcast", JSON.createObjectNode().put("plugin", "zwave")
                        .put("event", "reconstruct_finished").put("status", "finished"));
                return JSON.createObjectNode();
            default:
                return runScript(script);
        }
    }

    /**
     * A Z-Wave script: start_learn puts the hub in learn mode (learn_invoked, learn_started); a primary controller in
     * range then adds it to its network and hands over its devices, each reported as added and as learn progress,
     * until the controller is done (primaryControllerDone) and learning finishes.
     */
    private JsonNode runScript(String script) throws HubError {
        if (script.equals("zwave/scripts/start_include.lua") || script.equals("zwave/scripts/stop_include.lua")) {
            return runIncludeScript(script);
        }
        if (!script.equals("HUB:zwave/scripts/start_learn")) {
            throw new HubError(-32602, "Unknown script " + script);
        }
        learning = true;
        broadcast("hub.extensions.plugin.ui_broadcast", wizardEvent("learn_invoked", "started"));
        broadcast("hub.extensions.plugin.ui_broadcast", wizardEvent("learn_started", "started"));
        handOverDevices();
        return JSON.createObjectNode();
    }

    /**
     * start_include opens Z-Wave inclusion (include_started) and the devices waiting for it join; stop_include closes it
     * (include_finished).
     */
    private JsonNode runIncludeScript(String script) {
        zwaveScripts.add(script);
        including = script.equals("zwave/scripts/start_include.lua");
        if (including) {
            broadcast("hub.extensions.plugin.ui_broadcast", wizardEvent("include_started", "started"));
            includeWaitingDevices();
        } else {
            broadcast("hub.extensions.plugin.ui_broadcast", wizardEvent("include_finished", "finished"));
        }
        return JSON.createObjectNode();
    }

    /**
     * Each device waiting for inclusion joins the hub's devices (include_device started, hub.device.added); once the hub
     * has interviewed the node, its inclusion is finished (include_device finished) and so is the inclusion mode
     * (include_finished).
     */
    private void includeWaitingDevices() {
        for (Map.Entry<String, String> waiting : waitingForInclusion.entrySet()) {
            broadcast("hub.extensions.plugin.ui_broadcast", wizardEvent("include_device", "started"));
            broadcast("hub.device.added", addDevice(waiting.getKey(), waiting.getValue(), "").deepCopy());
            interviews.schedule(() -> {
                synchronized (this) {
                    broadcast("hub.extensions.plugin.ui_broadcast", wizardEvent("include_device", "finished"));
                    including = false;
                    broadcast("hub.extensions.plugin.ui_broadcast", wizardEvent("include_finished", "finished"));
                }
            }, INTERVIEW_MILLIS, TimeUnit.MILLISECONDS);
        }
        waitingForInclusion.clear();
    }

    /** The primary controller in range (if any) hands its devices over to the learning hub. */
    private void handOverDevices() {
        int current = 0;
        for (Map.Entry<String, String> learned : primaryControllerDevices.entrySet()) {
            broadcast("hub.device.added", addDevice(learned.getKey(), learned.getValue(), "").deepCopy());
            broadcast("hub.extensions.plugin.ui_broadcast", wizardEvent("learn_progress", "started")
                    .put("devices", primaryControllerDevices.size()).put("current", ++current));
        }
        primaryControllerDevices.clear();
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
