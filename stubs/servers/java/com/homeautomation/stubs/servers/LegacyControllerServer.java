// Stands in for a legacy controller's HTTP API (GET .../port_3480/data_request?id=...) as the app reaches it
// through a relay server (base URL "http://HOST:PORT/relay/relay/relay/device/SERIAL/") or on the LAN (base
// URL "http://HOST:PORT/"): any path ending in port_3480/data_request is served, and a path naming
// /device/SERIAL/ must name this controller's serial. It keeps devices with their service variables, rooms,
// scenes, the house mode and the controller's users (addUser: user_data's "users", whom ModeSetting names).
// Every change raises DataVersion; adding rooms, devices or scenes also raises the user data version
// (UserData_DataVersion in a status reply), after which the app fetches user_data again.
// id=user_data gives the full data; id=status and id=lu_status give the devices changed since the DataVersion
// asked for, waiting up to Timeout seconds for a change (long polling); id=action / lu_action / variableset
// change state (SwitchPower1 SetTarget sets Target and Status, Dimming1 SetLoadLevelTarget the load level,
// HomeAutomationGateway1 RunScene / SetHouseMode, DoorLock1 SetPin / ClearPin a lock's PinCodes; action=rename /
// delete with device=N a device's name, room or the device itself; a variableset without serviceId one of the
// device's own fields, such as onDashboard); id=room renames and deletes rooms; POST id=pin_management changes the
// PIN manager's codes and their restrictions; id=variableget reads a variable; id=alive answers "OK";
// device 0 is the controller itself, whose variables (ModeSetting, mode_change_delay/_mode/_time, UnsafeLua, EnableUPnP) are
// user_data's top-level settings; id=secure_unit secures the controller and id=sysinfo tells whether it is;
// HomeAutomationGateway1 "create" with id=scene saves a scene sent as JSON (an edit when its id is known),
// "delete" with id=scene removes the scene numbered scene=N,
// ModifyUserData writes parts of user_data (e.g. usergeofences), SetGeoFence records a geofence event,
// CreatePlugin installs the plugin PluginNum (a kit device's Plugin, setKitDevicePlugin);
// a camera's Camera1 settings (SetMotionSensorSensitivity, SetRecordOnMotion, SetStatusLedMode, SetDayNightMode,
// FormatSDCard) and EzvizCamera1 SetChimeTarget are kept as the camera's variables;
// id=stream_info gives a camera's stream (an rtsp URL on this machine that nothing serves: no video plays in
// tests) and, as a relay's camera proxy, GET .../camera_proxy/token a token for it.
// id=request_image&cam=ID gives the current picture (a JPEG) of the camera device ID.
// id=set_timezone&timezone=VALUE sets the controller's time zone (a value of the relay's zone list), which sysinfo gives
// as its timezone.
// id=firmware_download&resource=URL fetches a firmware image the controller can reach (addFirmwareImage) and
// id=firmware_upgrade installs the one fetched: the controller then runs its version (user_data's firmware_version).
// hostAndPort() is what the device servers give as the controller's Server_Relay
// (CloudServer.ControllerRecord.serverRelay, with nmaController false). As that relay server it also answers
// what a relay answers itself: GET info/wizard/KEY (KEY is "FIRMWARE-USERAGENT") gives the device wizard's
// catalogue (DeviceWizardCategories and KitDevices, as added with addWizardCategory / addKitDevice), GET
// info/wizard/KEY/steps/PK_KITDEVICE a kit device's wizard steps (as set with setWizardSteps; a kit device without
// steps of its own gets those of kit device "1"); GET info/timezones/KEY the time zones the controller's firmware
// offers (TIME_ZONES: each a "localization", its region and city, and the "value" set_timezone takes); the same
// catalogue and steps, as the wizard host gives them to a hub's app (AtomRequests: .../atom32/v2/OEM/wizard.json, .../atom32/v4/ENV/OEM/PROTOCOL/wizard.json with only
// that protocol's kit devices, and .../steps/PK_KITDEVICE.json), at atomUrl(); and GET .../device/SERIAL/session/token the controller's session
// key. id=pair_mode (lu_action ZWaveNetwork1 AddNodes, with that session key) opens Z-Wave inclusion, for its Timeout
// in seconds (0: until another AddNodes): each device waiting to be included (addDeviceWaitingForInclusion), then or
// while it is open, joins the controller's devices; while it is open, lu_status's "startup" tasks hold its Add/Remove task. Device 1
// is the controller's Z-Wave interface (device type ZWaveNetwork:1, invisible), the parent of its devices.
package com.homeautomation.stubs.servers;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class LegacyControllerServer {

    public static final String SWITCH_POWER = "urn:upnp-org:serviceId:SwitchPower1";
    public static final String DIMMING = "urn:upnp-org:serviceId:Dimming1";
    public static final String GATEWAY = "urn:micasaverde-com:serviceId:HomeAutomationGateway1";
    public static final String SECURITY_SENSOR = "urn:micasaverde-com:serviceId:SecuritySensor1";
    public static final String CAMERA = "urn:micasaverde-com:serviceId:Camera1";
    public static final String EZVIZ_CAMERA = "urn:micasaverde-com:serviceId:EzvizCamera1";
    public static final String DOOR_LOCK = "urn:micasaverde-com:serviceId:DoorLock1";
    public static final String PIN_MANAGER = "urn:micasaverde-com:serviceId:PinManagementCenter";
    /** The comments of the controller's Add/Remove task while Z-Wave inclusion is open (lu_status "startup"). */
    public static final String INCLUDING = "Z-Wave: include devices now";

    private static final ObjectMapper JSON = new ObjectMapper();
    private static final Pattern DEVICE_IN_PATH = Pattern.compile("/device/([^/]+)/");
    /** The category number of cameras (device type DigitalSecurityCamera), whose pictures id=request_image gives. */
    public static final int CAMERA_CATEGORY = 6;
    /** The size of a camera's picture. */
    public static final int SNAPSHOT_WIDTH = 320;
    public static final int SNAPSHOT_HEIGHT = 240;
    /** Longest long poll, whatever Timeout asks for. */
    private static final int MAX_TIMEOUT_SECONDS = 60;

    /** The relay's zone list: region, city and the zone's POSIX rule, the parts of an entry's value "Region|City|Rule". */
    private static final String[][] TIME_ZONES = {
            {"Pacific", "Midway", "SST11"},
            {"Pacific", "Honolulu", "HST10"},
            {"America", "Anchorage", "AKST9AKDT,M3.2.0,M11.1.0"},
            {"America", "Los Angeles", "PST8PDT,M3.2.0,M11.1.0"},
            {"America", "Denver", "MST7MDT,M3.2.0,M11.1.0"},
            {"America", "Chicago", "CST6CDT,M3.2.0,M11.1.0"},
            {"America", "New York", "EST5EDT,M3.2.0,M11.1.0"},
            {"Europe", "London", "GMT0BST,M3.5.0/1,M10.5.0"},
            {"Europe", "Paris", "CET-1CEST,M3.5.0,M10.5.0/3"},
            {"Europe", "Berlin", "CET-1CEST,M3.5.0,M10.5.0/3"},
            {"Asia", "Tokyo", "JST-9"},
            {"Australia", "Sydney", "AEST-10AEDT,M10.1.0,M4.1.0/3"},
    };

    private final MockWebServer server = new MockWebServer();
    private final String serial;
    private final long loadTime = System.currentTimeMillis() / 1000;
    private final List<String> received = new ArrayList<>();
    /** The technical support session key the relay answers ("" while support is off); the cloud's record of this
     *  controller (CloudServer.ControllerRecord.supportSessionKey) turns it on and off. */
    public final AtomicReference<String> supportSessionKey = new AtomicReference<>("");

    private final Map<String, DeviceRecord> devices = new LinkedHashMap<>();
    /**
     * Device 0, the controller itself: its HomeAutomationGateway1 variables are the controller's own settings
     * (ModeSetting, mode_change_delay, UnsafeLua, EnableUPnP, ...), which user_data gives at its top level.
     */
    private final DeviceRecord gateway = new DeviceRecord(JSON.createObjectNode().put("id", "0"));
    /** Whether the controller is secured (secure_unit sets it, sysinfo gives it as secureUnit). */
    private boolean secureUnit;
    /** The controller's time zone as set_timezone set it (a value of TIME_ZONES), null until then. */
    private String timezone;
    /** The parts of user_data the app wrote with ModifyUserData (e.g. usergeofences), by top-level key. */
    private final ObjectNode modifiedUserData = JSON.createObjectNode();
    /** The SetGeoFence events the app sent: objects with PK_User, HomeID and Event. */
    private final List<ObjectNode> geofenceEvents = new ArrayList<>();
    private final Map<String, ObjectNode> rooms = new LinkedHashMap<>();
    private final Map<String, ObjectNode> scenes = new LinkedHashMap<>();
    private final Map<String, ObjectNode> staticData = new LinkedHashMap<>();
    /** The controller's users, as user_data lists them: {"id", "Name", "Level"} (id: the user's PK_User). */
    private final ArrayNode users = JSON.createArrayNode();
    private String mode = "1";
    private String firmwareVersion = "1.7.4000";
    /** Firmware images the controller can download, by URL: their versions; and the one downloaded, not yet installed. */
    private final Map<String, String> firmwareImages = new LinkedHashMap<>();
    private String downloadedFirmware;
    private long modeChangedIn;
    private long dataVersion = 1;
    /** Set by shutdown, so that long polls waiting for a change answer at once. */
    private boolean shutDown;
    private long userDataVersion = 1;
    private int nextRoomId = 1;
    /** Device 1 is the controller's own Z-Wave interface, the parent (id_parent) of the devices added: theirs start at 2. */
    private int nextDeviceId = 2;
    private int nextSceneId = 1;
    private int nextStateId = 1;
    private int nextJobId = 1;
    /** The device wizard's catalogue, as the relay gives it. */
    private final ArrayNode wizardCategories = JSON.createArrayNode();
    private final Map<String, ObjectNode> kitDevices = new LinkedHashMap<>();
    private final Map<String, String> wizardSteps = new LinkedHashMap<>();
    private final List<String> installedPlugins = new ArrayList<>();
    /** Devices in range waiting to be included: name, device type and category. */
    private final List<Object[]> waitingForInclusion = new ArrayList<>();
    /** Until when Z-Wave inclusion is open (pair_mode AddNodes opened it for its Timeout in seconds, 0: with no end). */
    private long inclusionEnds;

    /** A device: its fixed fields, and its variables by service and name with the DataVersion of their last change. */
    private static final class DeviceRecord {
        final ObjectNode fields;
        final Map<String, Map<String, StateRecord>> states = new LinkedHashMap<>();
        long changedIn;

        DeviceRecord(ObjectNode fields) {
            this.fields = fields;
        }
    }

    private static final class StateRecord {
        final long id;
        String value;
        long changedIn;

        StateRecord(long id, String value, long changedIn) {
            this.id = id;
            this.value = value;
            this.changedIn = changedIn;
        }
    }

    /** @param serial the controller's serial (its PK_Device on the device servers). */
    public LegacyControllerServer(String serial) {
        this.serial = serial;
        setVariable("0", GATEWAY, "ModeSetting", "1:DC*;2:DC*;3:DC*;4:DC*");
        setVariable("0", GATEWAY, "mode_change_delay", "30");
        // No mode change pending: SetHouseMode switches at once, so the mode it would switch to and when stay 0.
        setVariable("0", GATEWAY, "mode_change_mode", "0");
        setVariable("0", GATEWAY, "mode_change_time", "0");
        setVariable("0", GATEWAY, "UnsafeLua", "0");
        setVariable("0", GATEWAY, "EnableUPnP", "1");
        // Device 1, the controller's own Z-Wave interface: its device type tells the app the controller speaks Z-Wave.
        devices.put("1", new DeviceRecord(JSON.createObjectNode().put("id", "1").put("name", "ZWave")
                .put("device_type", "urn:schemas-micasaverde-com:device:ZWaveNetwork:1").put("category_num", 19)
                .put("subcategory_num", 0).put("room", "0").put("id_parent", "0").put("invisible", "1")));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return LegacyControllerServer.this.dispatch(request);
            }
        });
    }

    public LegacyControllerServer start() throws IOException {
        return start(0);
    }

    /** On a fixed port (0 picks a free one). */
    public LegacyControllerServer start(int port) throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), port);
        return this;
    }

    public void shutdown() throws IOException {
        synchronized (this) {
            shutDown = true;
            notifyAll();
        }
        server.shutdown();
    }

    /** "127.0.0.1:PORT": the relay server as the device servers name it (the app adds the scheme). */
    public String hostAndPort() {
        return "127.0.0.1:" + server.getPort();
    }

    /** The wizard host's base (AtomRequestsHandler's host, without "/atom32/v2" or "/atom32/v4/ENV"). */
    public String atomUrl() {
        return "http://" + hostAndPort();
    }

    public String serial() {
        return serial;
    }

    /** The id of every data request the app sent, in order. */
    public synchronized List<String> received() {
        return new ArrayList<>(received);
    }

    // State set up by tests

    public synchronized String addRoom(String name) {
        String id = String.valueOf(nextRoomId++);
        rooms.put(id, JSON.createObjectNode().put("id", id).put("name", name).put("section", 1));
        structureChanged();
        return id;
    }

    /**
     * @param deviceType the UPnP device type, e.g. "urn:schemas-upnp-org:device:BinaryLight:1"
     * @param category the category number (2 dimmable light, 3 switch, 4 security sensor, ...)
     */
    public synchronized String addDevice(String name, String deviceType, int category, String roomId) {
        String id = String.valueOf(nextDeviceId++);
        ObjectNode fields = JSON.createObjectNode()
                .put("id", id)
                .put("name", name)
                .put("device_type", deviceType)
                .put("category_num", category)
                .put("subcategory_num", 0)
                .put("room", roomId == null ? "0" : roomId)
                .put("id_parent", "1")
                .put("manufacturer", "Stand-in")
                .put("model", deviceType);
        DeviceRecord device = new DeviceRecord(fields);
        devices.put(id, device);
        structureChanged();
        device.changedIn = dataVersion;
        return id;
    }

    /**
     * Gives a device its description (its D_*.json, as user_data's static_data carries it: device_json, Tabs with the
     * controls, their states and commands); the device names it in its own device_json.
     */
    public synchronized void setStaticData(String deviceId, ObjectNode description) {
        String deviceJson = description.get("device_json").asText();
        staticData.put(deviceJson, description);
        devices.get(deviceId).fields.put("device_json", deviceJson);
        structureChanged();
    }

    public synchronized String addScene(String name, String roomId) {
        String id = String.valueOf(nextSceneId++);
        ObjectNode scene = JSON.createObjectNode().put("id", id).put("name", name)
                .put("room", roomId == null ? "0" : roomId).put("active", false);
        scenes.put(id, scene);
        structureChanged();
        return id;
    }

    /** A user of the controller (its PK_User on the account servers, its username and its level, 1 an admin). */
    public synchronized void addUser(long id, String name, int level) {
        users.addObject().put("id", id).put("Name", name).put("Level", level);
        structureChanged();
    }

    /** A category of the device wizard, e.g. ("94", "DEVICE_WIZARD_CATEGORY_THERMOSTAT"). */
    public synchronized void addWizardCategory(String id, String code) {
        wizardCategories.addObject().put("PK_DeviceWizardCategory", id).put("Code", code);
    }

    /** A kit device the wizard offers under a category; protocol is a DeviceProtocol ordinal ("0" IP, "1" Z-Wave). */
    public synchronized void addKitDevice(String id, String name, String categoryId, String protocol) {
        ObjectNode device = JSON.createObjectNode().put("PK_KitDevice", id).put("Manufacturer", "Stand-in").put("Model", name)
                .put("PK_DeviceWizardCategory", categoryId).put("Protocol", protocol);
        device.putObject("Name").put("lang_tag", "kitdevice_" + id).put("text", name);
        kitDevices.put(id, device);
    }

    /** The plugin (its number) a kit device's wizard installs. */
    public synchronized void setKitDevicePlugin(String kitDeviceId, String plugin) {
        kitDevices.get(kitDeviceId).put("Plugin", plugin);
    }

    /** The plugins installed with CreatePlugin, in order. */
    public synchronized List<String> installedPlugins() {
        return new ArrayList<>(installedPlugins);
    }

    /** The wizard steps (a "wizard" with its steps, as a relay gives them) of a kit device. */
    public synchronized void setWizardSteps(String kitDeviceId, String stepsJson) {
        wizardSteps.put(kitDeviceId, stepsJson);
    }

    /** A Z-Wave device in range, waiting for the controller's inclusion mode (it joins at once while inclusion is open). */
    public synchronized void addDeviceWaitingForInclusion(String name, String deviceType, int category) {
        waitingForInclusion.add(new Object[] {name, deviceType, category});
        if (System.currentTimeMillis() < inclusionEnds) {
            includeWaitingDevices();
        }
    }

    /** Sets a device variable as the controller would (a change raises DataVersion and wakes long polls). */
    public synchronized void setVariable(String deviceId, String service, String variable, String value) {
        DeviceRecord device = device(deviceId);
        if (device == null) {
            throw new IllegalArgumentException("No device " + deviceId);
        }
        Map<String, StateRecord> variables = device.states.computeIfAbsent(service, s -> new LinkedHashMap<>());
        StateRecord state = variables.get(variable);
        if (state != null && state.value.equals(value)) {
            return;
        }
        dataVersion++;
        if (state == null) {
            variables.put(variable, new StateRecord(nextStateId++, value, dataVersion));
        } else {
            state.value = value;
            state.changedIn = dataVersion;
        }
        device.changedIn = dataVersion;
        if (device == gateway) {
            userDataVersion = dataVersion;
        }
        notifyAll();
    }

    /** A device by id; "0" is the controller itself. */
    private DeviceRecord device(String deviceId) {
        return "0".equals(deviceId) ? gateway : devices.get(deviceId);
    }

    public synchronized boolean secureUnit() {
        return secureUnit;
    }

    public synchronized String timezone() {
        return timezone;
    }

    /** The user data the app wrote with ModifyUserData under a top-level key, or null. */
    public synchronized JsonNode modifiedUserData(String key) {
        return modifiedUserData.get(key);
    }

    public synchronized List<ObjectNode> geofenceEvents() {
        return new ArrayList<>(geofenceEvents);
    }

    /** A scene's fields as user_data lists them. */
    public synchronized ObjectNode scene(String sceneId) {
        return scenes.get(sceneId);
    }

    public synchronized String variable(String deviceId, String service, String variable) {
        DeviceRecord device = device(deviceId);
        StateRecord state = device == null || device.states.get(service) == null ? null : device.states.get(service).get(variable);
        return state == null ? null : state.value;
    }

    /** A firmware image at a URL the controller can download (firmware_download), of the given version. */
    public synchronized void addFirmwareImage(String url, String version) {
        firmwareImages.put(url, version);
    }

    public synchronized String firmwareVersion() {
        return firmwareVersion;
    }

    /** One of a device's own fields (name, room, onDashboard ...), or null when there is no such device or field. */
    public synchronized String field(String deviceId, String name) {
        DeviceRecord device = devices.get(deviceId);
        return device == null || !device.fields.has(name) ? null : device.fields.get(name).asText();
    }

    /** A room's name, or null when there is no such room. */
    public synchronized String roomName(String roomId) {
        return rooms.containsKey(roomId) ? rooms.get(roomId).path("name").asText() : null;
    }

    public synchronized String houseMode() {
        return mode;
    }

    public synchronized long dataVersion() {
        return dataVersion;
    }

    private void structureChanged() {
        dataVersion++;
        userDataVersion = dataVersion;
        notifyAll();
    }

    // HTTP

    private MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url == null ? "" : url.encodedPath();
        if (path.startsWith("/info/wizard/")) {
            return wizard(url.pathSegments());
        }
        if (path.startsWith("/info/timezones/") && url.pathSegments().size() == 3) {
            ArrayNode list = JSON.createArrayNode();
            for (String[] zone : TIME_ZONES) {
                list.addObject().put("localization", zone[0] + "/" + zone[1]).put("value", String.join("|", zone));
            }
            return new MockResponse().setHeader("Content-Type", "application/json").setBody(list.toString());
        }
        if (path.startsWith("/atom32/")) {
            return atomWizard(url.pathSegments());
        }
        if (path.endsWith("/session/token")) {
            // The relay's technical support session key: set while the cloud has support on, else empty.
            return text(200, supportSessionKey.get());
        }
        if (path.endsWith("/camera_proxy/token")) {
            return json(JSON.createObjectNode().put("cameraToken", "token-" + url.queryParameter("camera")));
        }
        if (!path.endsWith("port_3480/data_request")) {
            return text(404, "No such path: " + path);
        }
        Matcher m = DEVICE_IN_PATH.matcher(path);
        if (m.find() && !m.group(1).equals(serial)) {
            return text(404, "No such device on this relay: " + m.group(1));
        }
        String id = url.queryParameter("id");
        synchronized (this) {
            received.add(id);
        }
        if ("pin_management".equals(id) && "POST".equals(request.getMethod())) {
            String form = request.getBody().readUtf8();
            String data = form.startsWith("data=") ? java.net.URLDecoder.decode(form.substring(5), java.nio.charset.StandardCharsets.UTF_8) : "";
            synchronized (this) {
                return pinManagement(data);
            }
        }
        try {
            return dataRequest(id == null ? "" : id, url);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return text(503, "Exiting");
        }
    }

    private synchronized MockResponse dataRequest(String id, HttpUrl url) throws InterruptedException {
        switch (id) {
            case "alive":
                return text(200, "OK");
            case "user_data":
                return json(userData());
            case "status":
            case "lu_status": {
                long since = longParameter(url, "DataVersion", 0);
                long timeout = Math.min(longParameter(url, "Timeout", 0), MAX_TIMEOUT_SECONDS);
                long end = System.currentTimeMillis() + timeout * 1000;
                while (dataVersion <= since && !shutDown && System.currentTimeMillis() < end) {
                    wait(Math.max(1, end - System.currentTimeMillis()));
                }
                return json(status(since, id.equals("lu_status")));
            }
            case "action":
            case "lu_action":
                return action(url);
            case "variableset": {
                String deviceId = deviceParameter(url);
                if (device(deviceId) == null || url.queryParameter("Variable") == null) {
                    return text(200, "ERROR: Invalid Device");
                }
                if (url.queryParameter("serviceId") == null) {
                    // No service: the variable is one of the device's own fields (e.g. onDashboard, the favourite flag).
                    devices.get(deviceId).fields.put(url.queryParameter("Variable"), valueOrEmpty(url.queryParameter("Value")));
                    structureChanged();
                    return text(200, "OK");
                }
                setVariable(deviceId, url.queryParameter("serviceId"), url.queryParameter("Variable"),
                        valueOrEmpty(url.queryParameter("Value")));
                return text(200, "OK");
            }
            case "variableget": {
                // The house mode is the controller's own Mode variable.
                String value = "0".equals(deviceParameter(url)) && "Mode".equals(url.queryParameter("Variable")) ? mode
                        : variable(deviceParameter(url), url.queryParameter("serviceId"), url.queryParameter("Variable"));
                return value == null ? text(200, "ERROR: No such variable") : text(200, value);
            }
            case "secure_unit": {
                String state = valueOrEmpty(url.queryParameter("state"));
                if (!state.equals("enable") && !state.equals("disable")) {
                    return text(200, "ERROR: Invalid state");
                }
                secureUnit = state.equals("enable");
                return text(200, "OK");
            }
            case "sysinfo":
                return json(JSON.createObjectNode().put("installation_number", serial).put("firmware_version", "1.7.4000")
                        .put("secureUnit", secureUnit ? "1" : "0").put("timezone", timezone));
            case "set_timezone":
                timezone = valueOrEmpty(url.queryParameter("timezone"));
                return text(200, "OK");
            case "stream_info": {
                String cameraId = valueOrEmpty(url.queryParameter("src"));
                if (!devices.containsKey(cameraId)) {
                    return text(200, "ERROR: Invalid Device");
                }
                return json(JSON.createObjectNode().put("url", "rtsp://127.0.0.1:8554/camera/" + cameraId).put("uri", "/camera/" + cameraId)
                        .put("port", "8554").put("user", "").put("pass", ""));
            }
            case "request_image":
                return snapshot(url.queryParameter("cam"));
            case "firmware_download": {
                String version = firmwareImages.get(valueOrEmpty(url.queryParameter("resource")));
                if (version == null) {
                    return text(200, "ERROR: Cannot download " + url.queryParameter("resource"));
                }
                downloadedFirmware = version;
                return text(200, "OK");
            }
            case "firmware_upgrade":
                if (downloadedFirmware == null) {
                    return text(200, "ERROR: No firmware downloaded");
                }
                firmwareVersion = downloadedFirmware;
                downloadedFirmware = null;
                structureChanged();
                return text(200, "OK");
            case "pair_mode":
                return pairMode(url);
            case "room":
                if ("create".equals(url.queryParameter("action")) && url.queryParameter("name") != null) {
                    addRoom(url.queryParameter("name"));
                    return text(200, "OK");
                }
                return roomAction(url);
            default:
                return text(200, "ERROR: Unknown request " + id);
        }
    }

    /** [info, wizard, KEY]: the catalogue; [info, wizard, KEY, steps, PK_KITDEVICE]: a kit device's steps. */
    private synchronized MockResponse wizard(List<String> segments) {
        if (segments.size() == 5 && segments.get(3).equals("steps")) {
            String steps = wizardSteps.get(segments.get(4));
            return steps == null ? text(404, "No steps for " + segments.get(4)) : text(200, steps);
        }
        if (segments.size() != 3) {
            return text(404, "No such wizard");
        }
        ObjectNode body = JSON.createObjectNode();
        body.set("DeviceWizardCategories", wizardCategories.deepCopy());
        body.putArray("KitDevices").addAll(kitDevices.values());
        return json(body);
    }

    /** [atom32, v2, OEM, ...] or [atom32, v4, ENV, OEM, PROTOCOL, ...], then wizard.json or steps/PK_KITDEVICE.json. */
    private synchronized MockResponse atomWizard(List<String> segments) {
        int at = segments.get(1).equals("v2") ? 3 : 5;
        if (segments.size() == at + 2 && segments.get(at).equals("steps") && segments.get(at + 1).endsWith(".json")) {
            String kitDevice = segments.get(at + 1).substring(0, segments.get(at + 1).length() - ".json".length());
            String steps = wizardSteps.get(kitDevice);
            return steps == null ? text(404, "No steps for " + kitDevice) : text(200, steps);
        }
        if (segments.size() != at + 1 || !segments.get(at).equals("wizard.json")) {
            return text(404, "No such wizard file");
        }
        ObjectNode body = JSON.createObjectNode();
        body.set("DeviceWizardCategories", wizardCategories.deepCopy());
        ArrayNode devices = body.putArray("KitDevices");
        for (ObjectNode device : kitDevices.values()) {
            if (at == 3 || device.path("Protocol").asText().equals(segments.get(at - 1))) {
                devices.add(device);
            }
        }
        return json(body);
    }

    /** id=pair_mode: the pairing action it carries (lu_action AddNodes opens inclusion: the waiting devices join). */
    private MockResponse pairMode(HttpUrl url) {
        if (!supportSessionKey.get().equals(valueOrEmpty(url.queryParameter("session")))) {
            return text(200, "ERROR: Invalid session");
        }
        if (!url.queryParameterValues("id").contains("lu_action")
                || !"urn:micasaverde-com:serviceId:ZWaveNetwork1".equals(url.queryParameter("serviceId"))
                || !"AddNodes".equals(url.queryParameter("action"))) {
            return text(200, "ERROR: Invalid action");
        }
        // The app ends inclusion with an AddNodes of Timeout 1: inclusion closes a second later.
        String timeout = valueOrEmpty(url.queryParameter("Timeout"));
        long seconds = timeout.isEmpty() ? 0 : Long.parseLong(timeout);
        inclusionEnds = seconds > 0 ? System.currentTimeMillis() + seconds * 1000 : Long.MAX_VALUE;
        includeWaitingDevices();
        return actionResponse("AddNodes");
    }

    /** The devices waiting for inclusion join the controller's devices, included and configured. */
    private void includeWaitingDevices() {
        for (Object[] device : waitingForInclusion) {
            String id = addDevice((String) device[0], (String) device[1], (Integer) device[2], null);
            // A device the controller has included and configured.
            setVariable(id, "urn:micasaverde-com:serviceId:HaDevice1", "Configured", "-2");
        }
        waitingForInclusion.clear();
    }

    /** A camera's current picture (a JPEG of SNAPSHOT_WIDTH x SNAPSHOT_HEIGHT); cam names the camera device. */
    private MockResponse snapshot(String cameraId) {
        DeviceRecord camera = cameraId == null ? null : devices.get(cameraId);
        if (camera == null || camera.fields.path("category_num").asInt() != CAMERA_CATEGORY) {
            return text(200, "ERROR: Invalid Device");
        }
        BufferedImage picture = new BufferedImage(SNAPSHOT_WIDTH, SNAPSHOT_HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D painter = picture.createGraphics();
        painter.setColor(new Color(0x40, 0x60, 0x80));
        painter.fillRect(0, 0, SNAPSHOT_WIDTH, SNAPSHOT_HEIGHT);
        painter.dispose();
        Buffer body = new Buffer();
        try {
            ImageIO.write(picture, "jpg", body.outputStream());
        } catch (IOException e) {
            return text(500, "ERROR: " + e.getMessage());
        }
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "image/jpeg").setBody(body);
    }

    private MockResponse action(HttpUrl url) {
        String service = valueOrEmpty(url.queryParameter("serviceId"));
        String action = valueOrEmpty(url.queryParameter("action"));
        String deviceId = deviceParameter(url);
        if (service.isEmpty() && url.queryParameter("device") != null) {
            return deviceAction(action, url);
        }
        if (service.equals(GATEWAY)) {
            if (action.equals("create") && url.queryParameterValues("id").contains("scene")) {
                return saveScene(valueOrEmpty(url.queryParameter("json")));
            }
            if (action.equals("delete") && url.queryParameterValues("id").contains("scene")) {
                if (scenes.remove(valueOrEmpty(url.queryParameter("scene"))) == null) {
                    return text(200, "ERROR: Invalid Scene");
                }
                structureChanged();
                return text(200, "OK");
            }
            if (action.equals("ModifyUserData")) {
                return modifyUserData(valueOrEmpty(url.queryParameter("inUserData")));
            }
            if (action.equals("CreatePlugin")) {
                installedPlugins.add(valueOrEmpty(url.queryParameter("PluginNum")));
                return actionResponse(action);
            }
            if (action.equals("SetGeoFence")) {
                geofenceEvents.add(JSON.createObjectNode().put("PK_User", valueOrEmpty(url.queryParameter("PK_User")))
                        .put("HomeID", valueOrEmpty(url.queryParameter("HomeID"))).put("Event", valueOrEmpty(url.queryParameter("Event"))));
                return actionResponse(action);
            }
            if (action.equals("RunScene")) {
                ObjectNode scene = scenes.get(valueOrEmpty(url.queryParameter("SceneNum")));
                if (scene == null) {
                    return text(200, "ERROR: Invalid Scene");
                }
                dataVersion++;
                scene.put("active", true).put("changedIn", dataVersion);
                notifyAll();
                return actionResponse(action);
            }
            if (action.equals("SetHouseMode")) {
                String newMode = valueOrEmpty(url.queryParameter("Mode"));
                if (!newMode.matches("[1-4]")) {
                    return text(200, "ERROR: Invalid Mode");
                }
                if (!newMode.equals(mode)) {
                    dataVersion++;
                    mode = newMode;
                    modeChangedIn = dataVersion;
                    notifyAll();
                }
                return actionResponse(action);
            }
            return text(200, "ERROR: Invalid Action");
        }
        if (!devices.containsKey(deviceId)) {
            return text(200, "ERROR: Invalid Device");
        }
        if (service.equals(SWITCH_POWER) && action.equals("SetTarget")) {
            String target = valueOrEmpty(url.queryParameter("newTargetValue"));
            if (!target.equals("0") && !target.equals("1")) {
                return text(200, "ERROR: Invalid value");
            }
            setVariable(deviceId, SWITCH_POWER, "Target", target);
            setVariable(deviceId, SWITCH_POWER, "Status", target);
            if (variable(deviceId, DIMMING, "LoadLevelStatus") != null) {
                String level = target.equals("1") ? "100" : "0";
                setVariable(deviceId, DIMMING, "LoadLevelTarget", level);
                setVariable(deviceId, DIMMING, "LoadLevelStatus", level);
            }
            return actionResponse(action);
        }
        if (service.equals(DIMMING) && action.equals("SetLoadLevelTarget")) {
            int level;
            try {
                level = Integer.parseInt(valueOrEmpty(url.queryParameter("newLoadlevelTarget")));
            } catch (NumberFormatException e) {
                return text(200, "ERROR: Invalid value");
            }
            level = Math.max(0, Math.min(100, level));
            setVariable(deviceId, DIMMING, "LoadLevelTarget", String.valueOf(level));
            setVariable(deviceId, DIMMING, "LoadLevelStatus", String.valueOf(level));
            setVariable(deviceId, SWITCH_POWER, "Target", level > 0 ? "1" : "0");
            setVariable(deviceId, SWITCH_POWER, "Status", level > 0 ? "1" : "0");
            return actionResponse(action);
        }
        if (service.equals(SECURITY_SENSOR) && action.equals("SetArmed")) {
            setVariable(deviceId, SECURITY_SENSOR, "Armed", valueOrEmpty(url.queryParameter("newArmedValue")));
            return actionResponse(action);
        }
        if (service.equals(CAMERA) || service.equals(EZVIZ_CAMERA)) {
            return cameraAction(deviceId, service, action, url);
        }
        if (service.equals(DOOR_LOCK) && (action.equals("SetPin") || action.equals("ClearPin"))) {
            return pinAction(deviceId, action, url);
        }
        if (service.equals(DOOR_LOCK) && (action.equals("SetPinValidityDate") || action.equals("SetPinValidityWeekly"))) {
            return pinValidityAction(deviceId, action, url);
        }
        return text(200, "ERROR: Invalid Service or Action");
    }

    /**
     * id=scene&action=create&json=SCENE: a scene with an id this controller has replaces it (an edit), else it is
     * added under a new id.
     */
    private MockResponse saveScene(String json) {
        ObjectNode scene;
        try {
            scene = (ObjectNode) JSON.readTree(json);
        } catch (IOException | ClassCastException e) {
            return text(200, "ERROR: Invalid scene");
        }
        if (scene == null || scene.path("name").asText().isEmpty()) {
            return text(200, "ERROR: Invalid scene");
        }
        String id = scene.path("id").asText();
        if (!scenes.containsKey(id)) {
            id = String.valueOf(nextSceneId++);
        }
        scene.put("id", id).put("active", false).remove("changedIn");
        scenes.put(id, scene);
        structureChanged();
        return text(200, "OK");
    }

    /** id=action&action=rename&device=N with name= and/or room=; action=delete&device=N. */
    private MockResponse deviceAction(String action, HttpUrl url) {
        String deviceId = url.queryParameter("device");
        DeviceRecord device = devices.get(deviceId);
        if (device == null) {
            return text(200, "ERROR: Invalid Device");
        }
        if (action.equals("rename")) {
            String name = url.queryParameter("name");
            String room = url.queryParameter("room");
            if (room != null && !room.equals("0") && !rooms.containsKey(room)) {
                return text(200, "ERROR: Invalid Room");
            }
            if (name != null) {
                device.fields.put("name", name);
            }
            if (room != null) {
                device.fields.put("room", room);
            }
        } else if (action.equals("delete")) {
            devices.remove(deviceId);
        } else {
            return text(200, "ERROR: Invalid action");
        }
        structureChanged();
        device.changedIn = dataVersion;
        return text(200, "OK");
    }

    /** id=room&action=rename&room=R&name=...; action=delete&room=R (its devices and scenes are then in no room). */
    private MockResponse roomAction(HttpUrl url) {
        String roomId = valueOrEmpty(url.queryParameter("room"));
        ObjectNode room = rooms.get(roomId);
        if (room == null) {
            return text(200, "ERROR: Invalid Room");
        }
        String action = valueOrEmpty(url.queryParameter("action"));
        if (action.equals("rename") && url.queryParameter("name") != null) {
            room.put("name", url.queryParameter("name"));
        } else if (action.equals("delete")) {
            rooms.remove(roomId);
            devices.values().stream().filter(d -> d.fields.path("room").asText().equals(roomId)).forEach(d -> d.fields.put("room", "0"));
            scenes.values().stream().filter(scene -> scene.path("room").asText().equals(roomId)).forEach(scene -> scene.put("room", "0"));
        } else {
            return text(200, "ERROR: Invalid action");
        }
        structureChanged();
        return text(200, "OK");
    }

    /** ModifyUserData: the top-level keys of inUserData (JSON) replace those of user_data. */
    private MockResponse modifyUserData(String json) {
        try {
            JsonNode data = JSON.readTree(json);
            if (data == null || !data.isObject()) {
                return text(200, "ERROR: Invalid user data");
            }
            modifiedUserData.setAll((ObjectNode) data);
        } catch (IOException e) {
            return text(200, "ERROR: Invalid user data");
        }
        structureChanged();
        return actionResponse("ModifyUserData");
    }

    /** A camera's setting: the action's argument kept as the variable the camera reports it in. */
    private MockResponse cameraAction(String deviceId, String service, String action, HttpUrl url) {
        String[] variableAndArgument;
        switch (service + "#" + action) {
            case CAMERA + "#SetMotionSensorSensitivity":
                variableAndArgument = new String[]{"MotionSensorSensitivity", "Sensitivity"};
                break;
            case CAMERA + "#SetRecordOnMotion":
                variableAndArgument = new String[]{"RecordOnMotion", "Value"};
                break;
            case CAMERA + "#SetStatusLedMode":
                variableAndArgument = new String[]{"StatusLedMode", "Mode"};
                break;
            case CAMERA + "#SetDayNightMode":
                variableAndArgument = new String[]{"DayNightMode", "Mode"};
                break;
            case EZVIZ_CAMERA + "#SetChimeTarget":
                variableAndArgument = new String[]{"ChimeType", "Type"};
                break;
            case CAMERA + "#FormatSDCard":
                // A formatted card is an empty one that is ready.
                setVariable(deviceId, CAMERA, "SDCardStatus", "ok");
                return actionResponse(action);
            default:
                return text(200, "ERROR: Invalid Service or Action");
        }
        String value = url.queryParameter(variableAndArgument[1]);
        if (value == null || value.isEmpty()) {
            return text(200, "ERROR: Missing argument " + variableAndArgument[1]);
        }
        setVariable(deviceId, service, variableAndArgument[0], value);
        return actionResponse(action);
    }

    /**
     * A lock's codes, kept in its DoorLock1 PinCodes variable ("<VERSION=3>" then "slot,name,code" entries, tab-ended,
     * a code's restrictions as fields between its slot and its name, see pinValidityAction):
     * SetPin (UserCodeName, newPin) adds one in the next free slot and answers (in XML, as lu_action does) with its
     * UserCode, ClearPin (UserCode) removes the slot's.
     */
    private MockResponse pinAction(String lockId, String action, HttpUrl url) {
        Map<String, String> codes = pinCodes(lockId);
        int added = 0;
        if (action.equals("SetPin")) {
            String name = valueOrEmpty(url.queryParameter("UserCodeName"));
            String pin = valueOrEmpty(url.queryParameter("newPin"));
            if (name.isEmpty() || !pin.matches("[0-9]{4,10}")) {
                return text(200, "ERROR: Invalid PIN");
            }
            added = 1;
            while (codes.containsKey(String.valueOf(added))) {
                added++;
            }
            codes.put(String.valueOf(added), name + "," + pin);
        } else if (codes.remove(valueOrEmpty(url.queryParameter("UserCode"))) == null) {
            return text(200, "ERROR: Invalid UserCode");
        }
        setPinCodes(lockId, codes);
        if (added > 0) {
            return text(200, "<u:SetPinResponse xmlns:u=\"" + DOOR_LOCK + "\"><JobID>" + nextJobId++ + "</JobID><UserCode>"
                    + added + "</UserCode></u:SetPinResponse>");
        }
        return actionResponse(action);
    }

    /**
     * SetPinValidityDate (UserCode, StartDate, StopDate as "yyyy-MM-dd HH:mm") and SetPinValidityWeekly (UserCode,
     * DayOfWeek as day digits 1 = Monday .. 7, StartHour, StartMinute, StopHour, StopMinute) add a restriction to the
     * code in its next free restriction slot, kept in its PinCodes entry before its name as "t;SLOT;START;STOP" or
     * "w;SLOT;DAYS;H:M;H:M", and answer (in XML) with its slotID.
     */
    private MockResponse pinValidityAction(String lockId, String action, HttpUrl url) {
        Map<String, String> codes = pinCodes(lockId);
        String userCode = valueOrEmpty(url.queryParameter("UserCode"));
        String entry = codes.get(userCode);
        if (entry == null) {
            return text(200, "ERROR: Invalid UserCode");
        }
        String restriction;
        String type = action.equals("SetPinValidityDate") ? "t" : "w";
        if (type.equals("t")) {
            String start = valueOrEmpty(url.queryParameter("StartDate"));
            String stop = valueOrEmpty(url.queryParameter("StopDate"));
            if (!start.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}") || !stop.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")
                    || start.compareTo(stop) >= 0) {
                return text(200, "ERROR: Invalid dates");
            }
            restriction = start + ";" + stop;
        } else {
            String days = valueOrEmpty(url.queryParameter("DayOfWeek"));
            String[] times = new String[4];
            String[] names = {"StartHour", "StartMinute", "StopHour", "StopMinute"};
            for (int i = 0; i < 4; i++) {
                times[i] = valueOrEmpty(url.queryParameter(names[i]));
                if (!times[i].matches("\\d{1,2}") || Integer.parseInt(times[i]) > (i % 2 == 0 ? 23 : 59)) {
                    return text(200, "ERROR: Invalid " + names[i]);
                }
            }
            if (!days.matches("[1-7]+")) {
                return text(200, "ERROR: Invalid DayOfWeek");
            }
            restriction = days + ";" + times[0] + ":" + times[1] + ";" + times[2] + ":" + times[3];
        }
        List<String> fields = new ArrayList<>(List.of(entry.split(",", -1)));
        int slot = 1;
        for (int i = 0; i < fields.size() - 2; i++) {
            if (fields.get(i).matches("[tw];" + slot + ";.*")) {
                slot++;
                i = -1;
            }
        }
        fields.add(fields.size() - 2, type + ";" + slot + ";" + restriction);
        codes.put(userCode, String.join(",", fields));
        setPinCodes(lockId, codes);
        return text(200, "<u:" + action + "Response xmlns:u=\"" + DOOR_LOCK + "\"><JobID>" + nextJobId++ + "</JobID><slotID>"
                + slot + "</slotID></u:" + action + "Response>");
    }

    private void setPinCodes(String lockId, Map<String, String> codes) {
        StringBuilder value = new StringBuilder("<VERSION=3>");
        codes.forEach((slot, entry) -> value.append(slot).append(',').append(entry).append('\t'));
        setVariable(lockId, DOOR_LOCK, "PinCodes", value.toString());
    }

    /** The lock's codes by slot, "name,code" each (after the code's restrictions, if it has any). */
    private Map<String, String> pinCodes(String lockId) {
        Map<String, String> codes = new LinkedHashMap<>();
        String value = valueOrEmpty(variable(lockId, DOOR_LOCK, "PinCodes"));
        for (String entry : value.replaceFirst("^<[^>]*>", "").split("\t")) {
            String[] fields = entry.trim().split(",", -1);
            if (fields.length >= 3) {
                codes.put(fields[0], entry.trim().substring(fields[0].length() + 1));
            }
        }
        return codes;
    }

    /**
     * POST id=pin_management, data=[{"action": "add"|"edit"|"delete", "name", "value", "devices": [lock ids], "restrictions"}]: the PIN
     * manager's codes, kept in its PinManagementCenter PinData variable ({"devices": [...], "pinCodes": [{"name",
     * "pinCode", "onDevice": [{"id"}], ...}]}), by name. Answers one status a change.
     */
    private MockResponse pinManagement(String data) {
        DeviceRecord manager = devices.values().stream()
                .filter(d -> d.fields.path("device_type").asText().contains("PinManagementCenter")).findFirst().orElse(null);
        ArrayNode statuses = JSON.createArrayNode();
        try {
            if (manager == null) {
                throw new IOException("No PIN manager");
            }
            String managerId = manager.fields.path("id").asText();
            String stored = variable(managerId, PIN_MANAGER, "PinData");
            ObjectNode pinData = stored == null ? JSON.createObjectNode() : (ObjectNode) JSON.readTree(stored);
            ArrayNode pinCodes = pinData.has("pinCodes") ? (ArrayNode) pinData.get("pinCodes") : pinData.putArray("pinCodes");
            for (com.fasterxml.jackson.databind.JsonNode change : JSON.readTree(data)) {
                String name = change.path("name").asText();
                String action = change.path("action").asText();
                int index = -1;
                for (int i = 0; i < pinCodes.size(); i++) {
                    if (pinCodes.get(i).path("name").asText().equals(name)) {
                        index = i;
                    }
                }
                if (action.equals("add") && index < 0 && change.path("value").asText().matches("[0-9]{4,10}")) {
                    pinCodes.addObject().put("name", name).put("pinCode", change.path("value").asText()).set("onDevice", locks(change.path("devices")));
                } else if (action.equals("edit") && index >= 0) {
                    // An edit changes what it carries: the code, its locks, its restrictions (type "t" or "w", start,
                    // stop, days of week).
                    ObjectNode pinCode = (ObjectNode) pinCodes.get(index);
                    if (change.has("value")) {
                        pinCode.put("pinCode", change.path("value").asText());
                    }
                    if (change.has("devices")) {
                        pinCode.set("onDevice", locks(change.path("devices")));
                    }
                    if (change.has("restrictions")) {
                        ArrayNode restrictions = pinCode.putArray("pinCodeRestriction");
                        for (com.fasterxml.jackson.databind.JsonNode restriction : change.path("restrictions")) {
                            restrictions.add(((ObjectNode) restriction.deepCopy()).retain("typeRestriction", "start", "stop", "daysOfWeek"));
                        }
                    }
                } else if (action.equals("delete") && index >= 0) {
                    pinCodes.remove(index);
                } else {
                    statuses.addObject().put("status", "error").putArray("errors").addObject().put("error", "Invalid " + action + " of " + name);
                    continue;
                }
                statuses.addObject().put("status", "ok");
            }
            setVariable(managerId, PIN_MANAGER, "PinData", pinData.toString());
        } catch (IOException | ClassCastException e) {
            statuses.addObject().put("status", "error").putArray("errors").addObject().put("error", e.getMessage());
        }
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json").setBody(statuses.toString());
    }

    /** A change's lock ids as a code's locks in PinData: "onDevice": [{"id"}]. */
    private static ArrayNode locks(com.fasterxml.jackson.databind.JsonNode ids) {
        ArrayNode locks = JSON.createArrayNode();
        ids.forEach(id -> locks.addObject().put("id", id.asText()));
        return locks;
    }

    private MockResponse actionResponse(String action) {
        ObjectNode body = JSON.createObjectNode();
        body.putObject("u:" + action + "Response").put("JobID", String.valueOf(nextJobId++));
        return json(body);
    }

    private ObjectNode userData() {
        ObjectNode body = JSON.createObjectNode()
                .put("DataVersion", userDataVersion)
                .put("LoadTime", loadTime)
                .put("firmware_version", firmwareVersion)
                .put("Using_2G", 0)
                .put("Mode", mode);
        gateway.states.get(GATEWAY).forEach((name, state) -> body.put(name, state.value));
        ArrayNode deviceList = body.putArray("devices");
        for (DeviceRecord device : devices.values()) {
            ObjectNode node = device.fields.deepCopy().put("status", -1);
            node.set("states", states(device, 0));
            deviceList.add(node);
        }
        ArrayNode roomList = body.putArray("rooms");
        rooms.values().forEach(roomList::add);
        ArrayNode sceneList = body.putArray("scenes");
        for (ObjectNode scene : scenes.values()) {
            sceneList.add(scene.deepCopy().without("changedIn"));
        }
        body.set("users", users.deepCopy());
        staticData.values().forEach(body.putArray("static_data")::add);
        body.setAll(modifiedUserData.deepCopy());
        return body;
    }

    /**
     * The devices (and scenes, mode) changed after DataVersion since; lu_status carries devices and the controller's
     * running start-up tasks: while Z-Wave inclusion is open its Add/Remove task, else none.
     */
    private ObjectNode status(long since, boolean luStatus) {
        ObjectNode body = JSON.createObjectNode();
        if (!luStatus) {
            body.put("DataVersion", dataVersion).put("LoadTime", loadTime).put("UserData_DataVersion", userDataVersion);
            if (modeChangedIn > since) {
                body.put("Mode", mode);
            }
        } else {
            ArrayNode tasks = body.putObject("startup").putArray("tasks");
            if (System.currentTimeMillis() < inclusionEnds) {
                tasks.addObject().put("type", "Add/Remove").put("comments", INCLUDING);
            }
        }
        ArrayNode deviceList = body.putArray("devices");
        for (DeviceRecord device : devices.values()) {
            if (device.changedIn > since) {
                ObjectNode node = JSON.createObjectNode().put("id", device.fields.path("id").asText()).put("status", -1);
                node.set("states", states(device, since));
                deviceList.add(node);
            }
        }
        if (!luStatus) {
            ArrayNode sceneList = body.putArray("scenes");
            for (ObjectNode scene : scenes.values()) {
                if (scene.path("changedIn").asLong() > since) {
                    sceneList.add(JSON.createObjectNode().put("id", scene.path("id").asText())
                            .put("active", scene.path("active").asBoolean()).put("status", ""));
                }
            }
        }
        return body;
    }

    private static ArrayNode states(DeviceRecord device, long since) {
        ArrayNode list = JSON.createArrayNode();
        device.states.forEach((service, variables) -> variables.forEach((name, state) -> {
            if (state.changedIn > since) {
                list.addObject().put("id", state.id).put("service", service).put("variable", name).put("value", state.value);
            }
        }));
        return list;
    }

    private static String deviceParameter(HttpUrl url) {
        String deviceId = url.queryParameter("DeviceNum");
        return deviceId != null ? deviceId : valueOrEmpty(url.queryParameter("device_id"));
    }

    private static long longParameter(HttpUrl url, String name, long fallback) {
        try {
            String value = url.queryParameter(name);
            return value == null || value.isEmpty() ? fallback : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String valueOrEmpty(String value) {
        return value == null ? "" : value;
    }

    private static MockResponse json(ObjectNode body) {
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json").setBody(body.toString());
    }

    private static MockResponse text(int code, String body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "text/plain").setBody(body);
    }
}
