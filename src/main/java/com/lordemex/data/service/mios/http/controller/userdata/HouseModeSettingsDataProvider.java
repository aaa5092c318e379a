/*
 * Turns one fetch of the controller's user data into a HouseModeSettings value and publishes it
 * through a BehaviorSubject. HttpUserDataHandler passes every merged user data to onNewUserData,
 * which runs parseHouseModeSettings and emits only when the result differs from the cached one.
 * updateCachedSettingsValue writes straight into the same subject, so a later reply from the
 * controller can replace that value. Parsing first splits each ModeSetting string into
 * per-house-mode codes with parseModeCodes; the device's categoryNum then picks the decoder and
 * the result map the device lands in. All parsing is static and keeps no state between calls.
 */
package com.lordemex.data.service.mios.http.controller.userdata;

import android.text.TextUtils;

import com.lordemex.data.service.mios.models.controller.userdata.http.HttpUserData;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.AlarmPartitionHouseModeSetting;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.AlarmPartitionMode;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.DeviceHouseModeSetting;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.DoorLockHouseModeSetting;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.DoorLockMode;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.GeneralHouseModeSetting;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HVACHouseModeSetting;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HVACMode;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.LightHouseModeSetting;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.LightMode;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.SensorSirenCameraHouseModeSetting;
import com.lordemex.data.utils.ParseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Reads the house mode settings out of the controller's user data: the general settings from the
 * house mode's "ModeSetting" ("1:DC*;2:DC,5,9;3:;4:C*") and each device's own "ModeSetting"
 * variable of the HaDevice1 service ("1:A;2:A;3:;4:A", "1:C,50;2:O;3:;4:"), one "mode:codes"
 * entry per house mode. These are the strings the house mode update use cases write.
 */
public class HouseModeSettingsDataProvider {

    /**
     * Service and variable under which each device's states hold its per-mode codes.
     */
    private static final String HA_DEVICE_SERVICE = "urn:micasaverde-com:serviceId:HaDevice1";
    private static final String MODE_SETTING_VARIABLE = "ModeSetting";

    /**
     * Compared with each device's categoryNum in parseHouseModeSettings; a device of any other
     * category gets no entry in any per-category map.
     */
    private static final int CATEGORY_DIMMABLE_LIGHT = 2;
    private static final int CATEGORY_SWITCH = 3;
    private static final int CATEGORY_SECURITY_SENSOR = 4;
    private static final int CATEGORY_HVAC = 5;
    private static final int CATEGORY_CAMERA = 6;
    private static final int CATEGORY_DOOR_LOCK = 7;
    /**
     * Window coverings share the light parser, so their codes are read as a mode plus a numeric
     * level.
     */
    private static final int CATEGORY_WINDOW_COVERING = 8;
    private static final int CATEGORY_ALARM_PARTITION = 23;
    private static final int CATEGORY_SIREN = 24;

    /**
     * Matched case-insensitively against a sensor, siren or camera code as a whole: "A" or "a"
     * arms, and anything else, including an empty code, does not.
     */
    private static final String ARMED_CODE = "A";
    /**
     * These three are looked for with contains anywhere in the flag part of a general code, so
     * their order inside the flags does not matter: "CD" reads the same as "DC".
     */
    private static final String DEFAULT_SETTINGS_CODE = "D";
    private static final String CENTRAL_STATION_CODE = "C";
    private static final String ALL_USERS_CODE = "*";

    /**
     * Has no initial value, so getValue is null and subscribers receive nothing until the first
     * user data or cached update arrives; after that, each new subscriber gets the latest settings
     * at once.
     */
    private final BehaviorSubject<HouseModeSettings> houseModeSettingsSubject = BehaviorSubject.create();
    /**
     * The same listener HttpUserDataHandler uses, so subscriptions here are counted together with
     * those to its streams.
     */
    private final HttpUserDataHandler.UserDataProviderListener listener;

    /**
     * Package-private: HttpUserDataHandler creates the instance it exposes through
     * getHouseModeSettingsDataProvider.
     */
    HouseModeSettingsDataProvider(HttpUserDataHandler.UserDataProviderListener listener) {
        this.listener = listener;
    }

    /**
     * The settings, starting with the current ones; subscribing counts as an observer of the
     * user data, so the long polling keeps them up to date.
     */
    public Observable<HouseModeSettings> getHouseModeSettingsUpdates() {
        // Each subscribe calls onNewObserver and each unsubscribe calls onObserverLeft, so the
        // listener's count also tracks subscribers of this stream.
        return houseModeSettingsSubject
                .doOnSubscribe(listener::onNewObserver)
                .doOnUnsubscribe(listener::onObserverLeft);
    }

    /**
     * Null until the first user data has been read.
     */
    public HouseModeSettings getCurrentHouseModeSettings() {
        return houseModeSettingsSubject.getValue();
    }

    /**
     * Replaces the cached settings after the app changed them on the controller, until the next
     * user data brings the controller's own copy.
     */
    public void updateCachedSettingsValue(HouseModeSettings houseModeSettings) {
        // Emits even when the value equals the current one; a later onNewUserData whose parsed
        // result differs from this value replaces it.
        houseModeSettingsSubject.onNext(houseModeSettings);
    }

    /**
     * Emits the settings of the new user data when they differ from the current ones.
     */
    void onNewUserData(HttpUserData userData) {
        // Parsed on every reply, including replies that changed no device; only the equality check
        // below keeps observers from seeing repeats.
        HouseModeSettings houseModeSettings = parseHouseModeSettings(userData);
        // Relies on HouseModeSettings.equals; on the first call getValue is null and equals(null)
        // is false, so the first parse is emitted.
        if (!houseModeSettings.equals(houseModeSettingsSubject.getValue())) {
            houseModeSettingsSubject.onNext(houseModeSettings);
        }
    }

    /**
     * Each of the seven maps is keyed by device id, so a repeated id keeps only the last device
     * seen. A device of a handled category with no ModeSetting still gets an entry, with an empty
     * per-mode map.
     */
    static HouseModeSettings parseHouseModeSettings(HttpUserData userData) {
        Map<String, DeviceHouseModeSetting<AlarmPartitionHouseModeSetting>> alarmDevicesSettings = new HashMap<>();
        Map<String, DeviceHouseModeSetting<DoorLockHouseModeSetting>> doorLockDevicesSettings = new HashMap<>();
        Map<String, DeviceHouseModeSetting<HVACHouseModeSetting>> hvacDevicesSettings = new HashMap<>();
        Map<String, DeviceHouseModeSetting<LightHouseModeSetting>> lightDevicesSettings = new HashMap<>();
        Map<String, DeviceHouseModeSetting<SensorSirenCameraHouseModeSetting>> sensorDevicesSettings = new HashMap<>();
        Map<String, DeviceHouseModeSetting<SensorSirenCameraHouseModeSetting>> sirenDevicesSettings = new HashMap<>();
        Map<String, DeviceHouseModeSetting<SensorSirenCameraHouseModeSetting>> cameraDevicesSettings = new HashMap<>();

        // Without devices, the result carries only the general settings and seven empty maps.
        if (userData.devices != null) {
            for (HttpDevice device : userData.devices.values()) {
                // Codes are parsed before the category is known; for an unhandled category they
                // are discarded.
                Map<HouseMode.ModeType, String> codes = parseModeCodes(getDeviceModeSetting(device));
                switch (device.categoryNum) {
                    case CATEGORY_ALARM_PARTITION:
                        Map<HouseMode.ModeType, AlarmPartitionHouseModeSetting> alarmSettings = new HashMap<>();
                        for (Map.Entry<HouseMode.ModeType, String> code : codes.entrySet()) {
                            alarmSettings.put(code.getKey(), new AlarmPartitionHouseModeSetting(parseAlarmPartitionMode(code.getValue())));
                        }
                        alarmDevicesSettings.put(device.id, new DeviceHouseModeSetting<>(device, alarmSettings));
                        break;
                    case CATEGORY_DOOR_LOCK:
                        Map<HouseMode.ModeType, DoorLockHouseModeSetting> doorLockSettings = new HashMap<>();
                        for (Map.Entry<HouseMode.ModeType, String> code : codes.entrySet()) {
                            doorLockSettings.put(code.getKey(), new DoorLockHouseModeSetting(parseDoorLockMode(code.getValue())));
                        }
                        doorLockDevicesSettings.put(device.id, new DeviceHouseModeSetting<>(device, doorLockSettings));
                        break;
                    case CATEGORY_HVAC:
                        Map<HouseMode.ModeType, HVACHouseModeSetting> hvacSettings = new HashMap<>();
                        for (Map.Entry<HouseMode.ModeType, String> code : codes.entrySet()) {
                            // Limit 2 keeps everything after the first comma together: "X,20,22"
                            // gives mode string "X" and the string "20,22"; without a comma the
                            // second value is the empty string.
                            String[] parts = code.getValue().split(",", 2);
                            hvacSettings.put(code.getKey(), new HVACHouseModeSetting(HVACMode.getHVACModeForString(parts[0]),
                                    parts.length > 1 ? parts[1] : ""));
                        }
                        hvacDevicesSettings.put(device.id, new DeviceHouseModeSetting<>(device, hvacSettings));
                        break;
                    case CATEGORY_DIMMABLE_LIGHT:
                    case CATEGORY_SWITCH:
                    case CATEGORY_WINDOW_COVERING:
                        Map<HouseMode.ModeType, LightHouseModeSetting> lightSettings = new HashMap<>();
                        for (Map.Entry<HouseMode.ModeType, String> code : codes.entrySet()) {
                            // For "C,50", parseLightMode gets "C" and the level is 50; for "O" or
                            // an empty code there is no second part and the level is 0, and
                            // safeParseInt is given 0 as its default.
                            String[] parts = code.getValue().split(",", 2);
                            lightSettings.put(code.getKey(), new LightHouseModeSetting(parseLightMode(parts[0]),
                                    parts.length > 1 ? ParseUtils.safeParseInt(parts[1], 0) : 0));
                        }
                        lightDevicesSettings.put(device.id, new DeviceHouseModeSetting<>(device, lightSettings));
                        break;
                    case CATEGORY_SECURITY_SENSOR:
                        // Sensors, sirens and cameras share parseArmedSettings but stay in three
                        // separate maps of the result.
                        sensorDevicesSettings.put(device.id, new DeviceHouseModeSetting<>(device, parseArmedSettings(codes)));
                        break;
                    case CATEGORY_SIREN:
                        sirenDevicesSettings.put(device.id, new DeviceHouseModeSetting<>(device, parseArmedSettings(codes)));
                        break;
                    case CATEGORY_CAMERA:
                        cameraDevicesSettings.put(device.id, new DeviceHouseModeSetting<>(device, parseArmedSettings(codes)));
                        break;
                    default:
                        break;
                }
            }
        }

        // A missing houseMode passes null to parseGeneralSettings, and parseModeCodes turns null
        // into an empty map.
        return new HouseModeSettings(parseGeneralSettings(userData.houseMode == null ? null : userData.houseMode.modeSetting),
                alarmDevicesSettings, doorLockDevicesSettings, hvacDevicesSettings, lightDevicesSettings,
                sensorDevicesSettings, sirenDevicesSettings, cameraDevicesSettings);
    }

    /**
     * "D" first for default settings (no custom ones), "C" to notify the central station, then
     * "*" for all users or ",id" per notified user: "DC,5,9" is default settings, central station,
     * users 5 and 9.
     */
    static Map<HouseMode.ModeType, GeneralHouseModeSetting> parseGeneralSettings(String modeSetting) {
        Map<HouseMode.ModeType, GeneralHouseModeSetting> settings = new HashMap<>();
        for (Map.Entry<HouseMode.ModeType, String> code : parseModeCodes(modeSetting).entrySet()) {
            // Split without a limit, and Java's split drops trailing empty strings: "DC,5,9" gives
            // flags "DC" and users 5 and 9, while "C*" gives flags "C*" and no users.
            String[] parts = code.getValue().split(",");
            String flags = parts[0];
            List<Integer> usersList = new ArrayList<>();
            for (int i = 1; i < parts.length; i++) {
                // Blank tokens between commas are skipped, so "C,,7" lists only user 7; a
                // non-blank token goes to safeParseInt with 0 as its default.
                if (!TextUtils.isEmpty(parts[i].trim())) {
                    usersList.add(ParseUtils.safeParseInt(parts[i].trim(), 0));
                }
            }
            // Custom is the absence of "D"; an empty code such as "3:" gives custom true, no
            // central station, not all users and an empty user list.
            settings.put(code.getKey(), new GeneralHouseModeSetting(!flags.contains(DEFAULT_SETTINGS_CODE),
                    flags.contains(CENTRAL_STATION_CODE), flags.contains(ALL_USERS_CODE), usersList));
        }
        return settings;
    }

    /**
     * The codes of each house mode of a "mode:codes;mode:codes" string, by house mode; entries of
     * no known house mode are left out.
     */
    private static Map<HouseMode.ModeType, String> parseModeCodes(String modeSetting) {
        Map<HouseMode.ModeType, String> codes = new HashMap<>();
        if (!TextUtils.isEmpty(modeSetting)) {
            // An entry without ':' is skipped. The mode part goes to fromValue untrimmed while the
            // codes are trimmed, and a repeated mode keeps its last entry. For example,
            // "1:A;2:A;3:;4:A" gives four keys with mode 3 mapped to the empty string, provided
            // fromValue knows each mode.
            for (String entry : modeSetting.split(";")) {
                int separator = entry.indexOf(':');
                if (separator < 0) {
                    continue;
                }
                HouseMode.ModeType modeType = HouseMode.ModeType.fromValue(entry.substring(0, separator));
                // Entries whose mode fromValue maps to OTHER are dropped rather than stored under
                // OTHER.
                if (modeType != HouseMode.ModeType.OTHER) {
                    codes.put(modeType, entry.substring(separator + 1).trim());
                }
            }
        }
        return codes;
    }

    /**
     * Walks states, then the HaDevice1 service, then the ModeSetting variable; a null at any step
     * gives null, which parseModeCodes treats as no codes.
     */
    private static String getDeviceModeSetting(HttpDevice device) {
        Map<String, HttpDeviceState> haDevice = device.states == null ? null : device.states.get(HA_DEVICE_SERVICE);
        HttpDeviceState modeSetting = haDevice == null ? null : haDevice.get(MODE_SETTING_VARIABLE);
        return modeSetting == null ? null : modeSetting.value;
    }

    private static Map<HouseMode.ModeType, SensorSirenCameraHouseModeSetting> parseArmedSettings(Map<HouseMode.ModeType, String> codes) {
        Map<HouseMode.ModeType, SensorSirenCameraHouseModeSetting> settings = new HashMap<>();
        for (Map.Entry<HouseMode.ModeType, String> code : codes.entrySet()) {
            // Codes arrive trimmed from parseModeCodes, so " A" still arms; "A,1" or "AB" does
            // not.
            settings.put(code.getKey(), new SensorSirenCameraHouseModeSetting(ARMED_CODE.equalsIgnoreCase(code.getValue())));
        }
        return settings;
    }

    /**
     * Scans the enum in order, comparing serializeCode case-insensitively and skipping modes that
     * have none. The first match wins, and an unknown or empty code gives MODE_UNCHANGED. The door
     * lock and light parsers below follow the same rule.
     */
    private static AlarmPartitionMode parseAlarmPartitionMode(String code) {
        for (AlarmPartitionMode mode : AlarmPartitionMode.values()) {
            if (mode.serializeCode != null && mode.serializeCode.equalsIgnoreCase(code)) {
                return mode;
            }
        }
        return AlarmPartitionMode.MODE_UNCHANGED;
    }

    /**
     * For door locks, no match yields MODE_UNCHANGED, which is then wrapped in the door lock
     * setting like any other mode.
     */
    private static DoorLockMode parseDoorLockMode(String code) {
        for (DoorLockMode mode : DoorLockMode.values()) {
            if (mode.serializeCode != null && mode.serializeCode.equalsIgnoreCase(code)) {
                return mode;
            }
        }
        return DoorLockMode.MODE_UNCHANGED;
    }

    /**
     * Gets only the text before the first comma of a light code, so the level never affects which
     * mode is found.
     */
    private static LightMode parseLightMode(String code) {
        for (LightMode mode : LightMode.values()) {
            if (mode.serializeCode != null && mode.serializeCode.equalsIgnoreCase(code)) {
                return mode;
            }
        }
        return LightMode.MODE_UNCHANGED;
    }
}
