/*
 * Converts hub device records into HttpDevice records plus icon names, builds voice-assistant
 * devices, and turns socket pin code data into UI pin code models. toEzloDevice joins a raw Device
 * with its own items, its favourite flag and its gateway's plugin id. toHttpDevice then picks a
 * device type by substring tests on category and subcategory, looks up numeric codes in the two
 * static tables, and builds the state map. toDeviceWithStaticData runs toHttpDevice and passes the
 * resulting type and codes to getIconName, which chooses an icon file from item values. The pin
 * code helpers stand apart and share only the class.
 */
package com.prilenia.staticdata;


import com.homeautomation.signature.R;
import com.prilenia.devicehelpers.DeviceStateHelper;
import com.prilenia.ui8.ezlo.devices.mapping.states.DeviceStatesMapper;
import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.nma.models.pojo.Device;
import com.lordemex.data.ezlo.hub.nma.models.pojo.Favorites;
import com.lordemex.data.ezlo.hub.nma.models.pojo.Gateway;
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.DeviceStatus;
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.EzloDevice;
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.DeviceInfoKt;
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.ItemsNames;
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.ValueConverterKt;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.DeviceUpdated;
import com.lordemex.data.models.devices.DeviceProtocol;
import com.lordemex.data.models.devices.pincodes.PinCodeRestrictionModel;
import com.lordemex.data.models.devices.pincodes.WEEK_DAYS;
import com.lordemex.data.service.mios.models.cloud.voi.VoiDeviceItem;
import com.lordemex.data.service.mios.models.controller.userdata.device.DeviceState;
import com.lordemex.data.service.mios.models.controller.userdata.http.Room;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceBuilder;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.StaticDataItem;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.icons.StateIcon;
import com.lordemex.data.service.mios.ws.atom_device.Item;
import com.lordemex.data.service.mios.ws.atom_device.pin_code.PinCode;
import com.lordemex.data.service.mios.ws.atom_device.pin_code.PinCodeMap;
import com.lordemex.data.service.mios.ws.atom_device.pin_code.RestrictionDailyPinCode;
import com.lordemex.data.service.mios.ws.atom_device.pin_code.RestrictionPinCode;
import com.lordemex.data.service.mios.ws.atom_device.pin_code.RestrictionPinCodeMap;
import com.lordemex.data.service.mios.ws.atom_device.pin_code.RestrictionWeeklyPinCode;
import com.lordemex.domain.useCases.controllers.device.models.PinCodeList;
import com.lordemex.domain.useCases.sensors.models.DeviceStaticData;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * Holds no per-instance state: every method works only from its arguments and the two static code
 * tables, so one instance can serve any number of devices.
 */
public final class DeviceMapper {
    /**
     * Single shared Companion whose getters return the same static tables as the static getters
     * below.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Keys are hub category names and values become the categoryNum of each HttpDevice built in
     * toHttpDevice; a category missing from this table, or a null category, gets 0 there. Codes
     * run from 1 to 33, with voi_control set apart at 50. getIconName tests for categoryNum 32,
     * which is the code this table gives garage_door.
     */
    private static final HashMap<String, Integer> categoryTypes = MapsKt.hashMapOf(
            TuplesKt.to("interface", 1),
            TuplesKt.to("dimmable_light", 2),
            TuplesKt.to("switch", 3),
            TuplesKt.to("security_sensor", 4),
            TuplesKt.to("hvac", 5),
            TuplesKt.to("camera", 6),
            TuplesKt.to("door_lock", 7),
            TuplesKt.to("window_cov", 8),
            TuplesKt.to("remote_control", 9),
            TuplesKt.to("ir_tx", 10),
            TuplesKt.to("generic_io", 11),
            TuplesKt.to("generic_sensor", 12),
            TuplesKt.to("serial_port", 13),
            TuplesKt.to("scene_controller", 14),
            TuplesKt.to("av", 15),
            TuplesKt.to("humidity", 16),
            TuplesKt.to("temperature", 17),
            TuplesKt.to("light_sensor", 18),
            TuplesKt.to("zwave_int", 19),
            TuplesKt.to("insteon_int", 20),
            TuplesKt.to("power_meter", 21),
            TuplesKt.to("alarm_panel", 22),
            TuplesKt.to("alarm_partition", 23),
            TuplesKt.to("siren", 24),
            TuplesKt.to("weather", 25),
            TuplesKt.to("philips_controller", 26),
            TuplesKt.to("appliance", 27),
            TuplesKt.to("uv_sensor", 28),
            TuplesKt.to("mouse_trap", 29),
            TuplesKt.to("doorbell", 30),
            TuplesKt.to("keypad", 31),
            TuplesKt.to("garage_door", 32),
            TuplesKt.to("state_sensor", 33),
            TuplesKt.to("voi_control", 50)
    );
    /**
     * Codes restart within each category group, so "dimmable_bulb", "interior_plugin", "door",
     * "hvac" and "power" all map to 1, and a number only identifies a subcategory together with
     * its category. The value 5 that getIconName tests for is the code of "co" here. The empty
     * string maps to 0, the same value toHttpDevice uses for a key that is not in the table.
     */
    private static final HashMap<String, Integer> subcategoryTypes = MapsKt.hashMapOf(
            TuplesKt.to("dimmable_bulb", 1),
            TuplesKt.to("dimmable_plugged", 2),
            TuplesKt.to("dimmable_in_wall", 3),
            TuplesKt.to("dimmable_colored", 4),
            TuplesKt.to("interior_plugin", 1),
            TuplesKt.to("exterior_plugin", 2),
            TuplesKt.to("in_wall", 3),
            TuplesKt.to("valve", 7),
            TuplesKt.to("relay", 8),
            TuplesKt.to("door", 1),
            TuplesKt.to("leak", 2),
            TuplesKt.to("motion", 3),
            TuplesKt.to("smoke", 4),
            TuplesKt.to("co", 5),
            TuplesKt.to("glass", 6),
            TuplesKt.to("hvac", 1),
            TuplesKt.to("heater", 2),
            TuplesKt.to("custom_hvac", 3),
            TuplesKt.to("indoor_cam", 1),
            TuplesKt.to("outdoor_cam", 2),
            TuplesKt.to("doorbell_cam", 3),
            TuplesKt.to("window_cov", 1),
            TuplesKt.to("zrtsi", 2),
            TuplesKt.to("irt", 1),
            TuplesKt.to("usbuirt", 2),
            TuplesKt.to("generic_io", 1),
            TuplesKt.to("repeater", 2),
            TuplesKt.to("power", 1),
            TuplesKt.to("ui_flag_alexa_account", 1),
            TuplesKt.to("ui_flag_google_account", 2),
            TuplesKt.to("", 0)
    );

    static {
        // This map is built but never kept.
        MapsKt.hashMapOf(TuplesKt.to("sensor.motion", ""), TuplesKt.to("sensor.multisensor", ""),
                TuplesKt.to("light.bulb", ""), TuplesKt.to("light.strip", ""), TuplesKt.to("light.controller", ""),
                TuplesKt.to("thermostat", ""), TuplesKt.to("switch.outlet", ""), TuplesKt.to("switch.inwall", ""),
                TuplesKt.to("dimmer.outlet", ""), TuplesKt.to("dimmer.inwall", ""), TuplesKt.to("multi.outlet", ""),
                TuplesKt.to("doorlock", ""), TuplesKt.to("siren", ""), TuplesKt.to("doorbell", ""),
                TuplesKt.to("repeater", ""), TuplesKt.to("shutter.valve", ""), TuplesKt.to("shutter.garage", ""),
                TuplesKt.to("shutter.roller", ""), TuplesKt.to("controller.remote", ""),
                TuplesKt.to("controller.portable", ""), TuplesKt.to("mousetrip", ""), TuplesKt.to("transmitter.ir", ""),
                TuplesKt.to("meter.power", ""), TuplesKt.to("meter.flow", ""), TuplesKt.to("camera", ""));
    }

    /**
     * Returns the live static map rather than a copy, so a caller that edits it changes the codes
     * every later toHttpDevice call assigns.
     */
    public static final HashMap getCategoryTypes() {
        return categoryTypes;
    }

    /**
     * Same as getCategoryTypes: the shared map itself, with the same effect if edited.
     */
    public static final HashMap getSubcategoryTypes() {
        return subcategoryTypes;
    }

    /**
     * Only "pest_exterminated" shows the tripped trap; "trap_rearm_required", any other value, a
     * null value or a missing pest control item all give the untripped icon.
     */
    private final String mouseTrapIcon(List<Item> itemList) {
        Item findItem = findItem(itemList, ItemsNames.PEST_CONTROL.getItemName());
        Object value = findItem != null ? findItem.getValue() : null;
        return Intrinsics.areEqual(value, "pest_exterminated") ? "mouse_trap_tripped.png" : Intrinsics.areEqual(value, "trap_rearm_required") ? "mouse_trap_untripped.png" : "mouse_trap_untripped.png";
    }

    /**
     * Reads the smoke alarm item; only "smoke_detected" picks the tripped icon, and "no_smoke_ok",
     * other values or a missing item give the untripped one.
     */
    private final String smokeSensorIcon(List<Item> itemList) {
        Object value;
        Item findItem = findItem(itemList, ItemsNames.SMOKE_ALARM.getItemName());
        if (findItem != null) {
            value = findItem.getValue();
        } else {
            value = null;
        }

        if (Intrinsics.areEqual(value, "smoke_detected")) {
            return "smoke_sensor_tripped.png";
        }
        return Intrinsics.areEqual(value, "no_smoke_ok") ? "smoke_sensor_untripped.png" : "smoke_sensor_untripped.png";
    }

    /**
     * Reads the ModeStatus variable of the HVAC user operating mode service straight from the
     * device's state map; a missing service, variable or value gives the off icon without looking
     * further.
     */
    private final String thermostatIcon(HttpDevice httpDevice) {
        Map services = (Map) httpDevice.states.get("urn:upnp-org:serviceId:HVAC_UserOperatingMode1");
        String modeStatus = null;
        DeviceState deviceState = services != null ? (DeviceState) services.get("ModeStatus") : null;
        if (deviceState != null) {
            modeStatus = deviceState.value;
        }
        if (modeStatus == null) {
            return "thermostat_mode_off.png";
        }
        // Each hash comparison is followed by equals on a mode string, so the hash only narrows
        // the choice and a collision cannot pick the wrong icon. HeatOn gives heating, CoolOn
        // cooling and AutoChangeOver auto; Off and every other string give the off icon.
        int hashCode = modeStatus.hashCode();
        return hashCode != -2137389041 ? hashCode != 79183 ? hashCode != 1587012563 ? (hashCode == 2024077096 && modeStatus.equals("CoolOn")) ? "thermostat_mode_cooling.png" : "thermostat_mode_off.png" : !modeStatus.equals("AutoChangeOver") ? "thermostat_mode_off.png" : "thermostat_mode_auto.png" : !modeStatus.equals("Off") ? "thermostat_mode_off.png" : "thermostat_mode_off.png" : !modeStatus.equals("HeatOn") ? "thermostat_mode_off.png" : "thermostat_mode_heating.png";
    }

    /**
     * Status "1" picks onIcon and "0" picks offIcon. The hash values 49 and 48 are the hash codes
     * of those one-character strings. A missing or other status returns fallbackIcon, or offIcon
     * when fallbackIcon is null.
     */
    private final String switchPowerIcon(HttpDevice httpDevice, String offIcon, String onIcon, String fallbackIcon) {
        DeviceState deviceState;
        Map map = (Map) httpDevice.states.get("urn:upnp-org:serviceId:SwitchPower1");
        String switchStatus = null;
        if (map != null && (deviceState = (DeviceState) map.get("Status")) != null) {
            switchStatus = deviceState.value;
        }
        if (switchStatus != null) {
            int hashCode = switchStatus.hashCode();
            if (hashCode != 48) {
                if (hashCode == 49 && switchStatus.equals("1")) {
                    return onIcon;
                }
            } else if (switchStatus.equals("0")) {
                return offIcon;
            }
        }
        // Only the garage door branch of getIconName calls this, and it passes its closed icon as
        // the fallback too, so an unknown or missing status shows the door closed.
        if (fallbackIcon != null) {
            return fallbackIcon;
        }
        return offIcon;
    }

    /**
     * Last resort of resolveDeviceType: the first item named as one of the four electric meter
     * readings (kWh, amps, volts, watts) makes the device a power meter. No such item, an empty
     * item list included, gives the generic sensor type.
     */
    private final String meterDeviceType(EzloDevice ezloDevice) {
        for (Item item : ezloDevice.getItems()) {
            String name = item.getName();
            if (Intrinsics.areEqual(name, ItemsNames.ELECTRIC_METER_KWH.getItemName()) || Intrinsics.areEqual(name, ItemsNames.ELECTRIC_METER_AMPER.getItemName()) || Intrinsics.areEqual(name, ItemsNames.ELECTRIC_METER_VOLT.getItemName()) || Intrinsics.areEqual(name, ItemsNames.ELECTRIC_METER_WATT.getItemName())) {
                return "urn:schemas-micasaverde-com:device:PowerMeter:1";
            }
        }
        return "urn:schemas-micasaverde-com:device:GenericSensor:1";
    }

    /**
     * Builds a map from service id to variable name to HttpDeviceState. DeviceStatesMapper
     * supplies the raw string values keyed the same way, using the type resolveDeviceType gives
     * this device, so the state layout follows the same type that toHttpDevice sets.
     */
    private final Map<String, Map<String, HttpDeviceState>> buildStates(EzloDevice ezloDevice) {
        Map getStatesMap = DeviceStatesMapper.toStateMap(ezloDevice, resolveDeviceType(ezloDevice));
        // The category test is case-sensitive. A voi_control device gets one extra service named
        // "voi_control" whose variables are the device's info entries copied one by one; a null
        // info map still adds that service, empty.
        if (StringsKt.equals(ezloDevice.getCategory(), "voi_control", false)) {
            HashMap<String, String> hashMap = new HashMap<>();
            Map<String, String> info = ezloDevice.getInfo();
            if (info != null) {
                for (Map.Entry<String, String> next : info.entrySet()) {
                    hashMap.put(next.getKey(), next.getValue());
                }
            }
            getStatesMap.put("voi_control", hashMap);
        }
        HashMap<String, Map<String, HttpDeviceState>> result = new HashMap<>();
        for (Map.Entry next1 : (Set<Map.Entry>) getStatesMap.entrySet()) {
            Map value = (Map) next1.getValue();
            HashMap<String, HttpDeviceState> hashMap2 = new HashMap<>();
            for (Map.Entry next2 : (Set<Map.Entry>) value.entrySet()) {
                // Each raw value is wrapped with its service id and variable name, a time of 0 and
                // the string itself, so the inner map key and the variable name always match.
                hashMap2.put((String) next2.getKey(), new HttpDeviceState((String) next1.getKey(), (String) next2.getKey(), 0L, (String) next2.getValue()));
            }
            result.put((String) next1.getKey(), hashMap2);
        }
        return result;
    }

    /**
     * Linear search in list order that returns the first item whose name equals itemName exactly;
     * a null list or no match gives null. Every icon helper reads item values through this, so a
     * device with two items of the same name shows the first one.
     */
    private final Item findItem(List<Item> list, String itemName) {
        if (list == null) {
            return null;
        }
        Iterator<Item> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                return null;
            }
            Item item = it.next();
            if (Intrinsics.areEqual(item.getName(), itemName)) {
                return item;
            }
        }
    }

    /**
     * Checks run top to bottom and the first hit wins; because the filters test substrings, the
     * order settles overlaps. A security_sensor with subcategory "door" stops at the first check,
     * and a switch with subcategory "valve" becomes a water valve before the general switch check
     * can catch it. A security_sensor with subcategory "glass" matches none of the sensor checks
     * or later category names and ends in meterDeviceType.
     */
    private final String resolveDeviceType(EzloDevice ezloDevice) {
        if (isDevicePresent(filterBySubcategory(filterByCategory(ezloDevice, "security_sensor"), "door"))) {
            return "urn:schemas-micasaverde-com:device:DoorSensor:1";
        }
        if (isDevicePresent(filterBySubcategory(filterByCategory(ezloDevice, "security_sensor"), "motion"))) {
            return "urn:schemas-micasaverde-com:device:MotionSensor:1";
        }
        if (isDevicePresent(filterBySubcategory(filterByCategory(ezloDevice, "security_sensor"), "leak"))) {
            return "urn:schemas-micasaverde-com:device:FloodSensor:1";
        }
        // Smoke and CO sensors share the smoke sensor type; getIconName tells them apart later by
        // subcategory code 5.
        if (isDevicePresent(filterBySubcategory(filterByCategory(ezloDevice, "security_sensor"), "smoke")) || isDevicePresent(filterBySubcategory(filterByCategory(ezloDevice, "security_sensor"), "co"))) {
            return "urn:schemas-micasaverde-com:device:SmokeSensor:1";
        }
        if (isDevicePresent(filterBySubcategory(filterByCategory(ezloDevice, "dimmable_light"), "dimmable_plugged")) || isDevicePresent(filterBySubcategory(filterByCategory(ezloDevice, "dimmable_light"), "dimmable_in_wall"))) {
            return "urn:schemas-upnp-org:device:DimmableLight:1";
        }
        if (isDevicePresent(filterBySubcategory(filterByCategory(ezloDevice, "dimmable_light"), "dimmable_colored"))) {
            return "urn:schemas-upnp-org:device:DimmableRGBLight:2";
        }
        if (isDevicePresent(filterBySubcategory(filterByCategory(ezloDevice, "dimmable_light"), "dimmable_bulb"))) {
            return "urn:schemas-upnp-org:device:DimmableLight:1";
        }
        // Returns the plain word "controller" rather than a type URN; getIconName maps it to the
        // wizard controller icon.
        if (isDevicePresent(filterBySubcategory(filterByCategory(ezloDevice, "generic_io"), "controller"))) {
            return "controller";
        }
        if (isDevicePresent(filterBySubcategory(filterByCategory(ezloDevice, "switch"), "valve"))) {
            return "urn:schemas-micasaverde-com:device:WaterValve:1";
        }
        // Any category containing "switch" ends here unless it is a valve, so no later check ever
        // sees a switch.
        if (isDevicePresent(filterByCategory(ezloDevice, "switch"))) {
            return "urn:schemas-upnp-org:device:BinaryLight:1";
        }
        if (isDevicePresent(filterByCategory(ezloDevice, "siren"))) {
            return "urn:schemas-micasaverde-com:device:Siren:1";
        }
        if (isDevicePresent(filterByCategory(ezloDevice, "door_lock"))) {
            return "urn:schemas-micasaverde-com:device:DoorLock:1";
        }
        if (isDevicePresent(filterByCategory(ezloDevice, "keypad"))) {
            return "urn:schemas-micasaverde-com:device:Keypad:1";
        }
        if (isDevicePresent(filterByCategory(ezloDevice, "hvac"))) {
            return "urn:schemas-upnp-org:device:HVAC_ZoneThermostat:1";
        }
        if (isDevicePresent(filterByCategory(ezloDevice, "generic_io"))) {
            return "urn:schemas-micasaverde-com:device:GenericIO:1";
        }
        if (isDevicePresent(filterByCategory(ezloDevice, "generic_sensor"))) {
            return "urn:schemas-micasaverde-com:device:GenericSensor:1";
        }
        if (isDevicePresent(filterByCategory(ezloDevice, "temperature"))) {
            return "urn:schemas-micasaverde-com:device:TemperatureSensor:1";
        }
        if (isDevicePresent(filterByCategory(ezloDevice, "light_sensor"))) {
            return "urn:schemas-micasaverde-com:device:LightSensor:1";
        }
        if (isDevicePresent(filterByCategory(ezloDevice, "humidity"))) {
            return "urn:schemas-micasaverde-com:device:HumiditySensor:1";
        }
        if (isDevicePresent(filterByCategory(ezloDevice, "shutter"))) {
            return "urn:schemas-micasaverde-com:device:WaterValve:1";
        }
        if (isDevicePresent(filterByCategory(ezloDevice, "window_cov"))) {
            return "urn:schemas-micasaverde-com:device:WindowCovering:1";
        }
        if (isDevicePresent(filterByCategory(ezloDevice, "remote_control")) || isDevicePresent(filterByCategory(ezloDevice, "scene_controller"))) {
            return "urn:schemas-micasaverde-com:device:SceneController:1";
        }
        if (isDevicePresent(filterByCategory(ezloDevice, "controller.remote"))) {
            return "urn:schemas-micasaverde-com:device:RemoteControl:1";
        }
        if (isDevicePresent(filterByCategory(ezloDevice, "mouse_trap"))) {
            return "urn:schemas-micasaverde-com:device:MouseTrap:1";
        }
        if (isDevicePresent(filterByCategory(ezloDevice, "ir_tx"))) {
            return "urn:schemas-micasaverde-com:device:IrTransmitter:1";
        }
        // A state sensor counts as a power meter only if its subcategory contains "power"; other
        // state sensors fall through to the remaining checks.
        if (isDevicePresent(filterByCategory(ezloDevice, "power_meter")) || isDevicePresent(filterBySubcategory(filterByCategory(ezloDevice, "state_sensor"), "power"))) {
            return "urn:schemas-micasaverde-com:device:PowerMeter:1";
        }
        if (isDevicePresent(filterByCategory(ezloDevice, "camera"))) {
            return "urn:schemas-upnp-org:device:DigitalSecurityCamera:1";
        }
        // Garage doors share the binary light type, so getIconName has to tell them apart by
        // category code before it looks at the type.
        if (isDevicePresent(filterByCategory(ezloDevice, "garage_door"))) {
            return "urn:schemas-upnp-org:device:BinaryLight:1";
        }
        // Voice devices: the Alexa flag is checked first, then the Google flag, then any other
        // voi_control device. fromVoiDevice sets these flags as the subcategory.
        if (isDevicePresent(filterBySubcategory(filterByCategory(ezloDevice, "voi_control"), "ui_flag_alexa_account"))) {
            return "voi_alexa";
        }
        if (isDevicePresent(filterBySubcategory(filterByCategory(ezloDevice, "voi_control"), "ui_flag_google_account"))) {
            return "voi_google";
        }
        if (isDevicePresent(filterByCategory(ezloDevice, "voi_control"))) {
            return "voi_control";
        }
        return meterDeviceType(ezloDevice);
    }

    /**
     * Compares gatewayId with each protocol's pluginId, so it can only match after toEzloDevice
     * has replaced the gateway id with that gateway's plugin id. The result is the protocol's
     * ordinal as a string, or "" for any other gateway.
     */
    private final String getProtocolId(EzloDevice ezloDevice) {
        String gatewayId = ezloDevice.getGatewayId();
        return Intrinsics.areEqual(gatewayId, DeviceProtocol.Z_Wave.pluginId) ? String.valueOf(DeviceProtocol.Z_Wave.ordinal()) : Intrinsics.areEqual(gatewayId, DeviceProtocol.ZigBee.pluginId) ? String.valueOf(DeviceProtocol.ZigBee.ordinal()) : "";
    }

    /**
     * A working device or any voi_control device gets 4 and every other device gets 2. getTooltip
     * uses the same test, so a status of 4 always comes with an empty tooltip.
     */
    private final int getStatusCode(EzloDevice ezloDevice) {
        return (ezloDevice.isDeviceWorking() || StringsKt.equals(ezloDevice.getCategory(), "voi_control", false)) ? 4 : 2;
    }

    /**
     * Reads its text from the app resources through Injection.provideContext(), so it needs the
     * application context to be in place. A BROKEN status gets the broken message, and every other
     * non-working status gets the failed-to-communicate message.
     */
    private final String getTooltip(EzloDevice ezloDevice) {
        String string;
        if (ezloDevice.isDeviceWorking() || StringsKt.equals(ezloDevice.getCategory(), "voi_control", false)) {
            return "";
        }
        if (ezloDevice.getStatus() == DeviceStatus.BROKEN) {
            string = Injection.provideContext().getResources().getString(R.string.ui7_device_broken);
        } else {
            string = Injection.provideContext().getResources().getString(R.string.ui7_device_failed_to_communicate);
        }
        return string;
    }

    /**
     * Both tests ignore case and read the original name. The Alexa test decides last, so a name
     * containing both words becomes "Amazon Alexa"; a name with neither word is kept unchanged.
     */
    private final String getVoiDeviceName(VoiDeviceItem voiDeviceItem) {
        String name = voiDeviceItem.getName();
        if (StringsKt.contains(voiDeviceItem.getName(), "google", true)) {
            name = "Google Home";
        }
        return StringsKt.contains(voiDeviceItem.getName(), "alexa", true) ? "Amazon Alexa" : name;
    }

    /**
     * Only the exact Alexa flag gives "voi_alexa"; the Google flag, the empty subcategory and any
     * other value all give "voi_google".
     */
    private final String getVoiDeviceType(String subcategory) {
        return Intrinsics.areEqual(subcategory, "ui_flag_alexa_account") ? "voi_alexa" : "voi_google";
    }

    /**
     * A null or empty capability list has no capabilities. Otherwise each entry is compared with
     * StringsKt.equals, ignoring case.
     */
    private final boolean hasCapability(VoiDeviceItem voiDeviceItem, String capabilityName) {
        List<String> capabilities = voiDeviceItem.getCapabilities();
        if (capabilities == null) {
            return false;
        }
        if ((capabilities instanceof Collection) && capabilities.isEmpty()) {
            return false;
        }
        for (String capability : capabilities) {
            if (StringsKt.equals(capability, capabilityName, true)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the device itself when its category contains categoryName, with case counted, and
     * null otherwise. A null input gives null, so calls can be chained straight into
     * filterBySubcategory and ended with isDevicePresent.
     */
    private final EzloDevice filterByCategory(EzloDevice ezloDevice, String categoryName) {
        if (ezloDevice != null) {
            String category = ezloDevice.getCategory();
            if (category != null && StringsKt.contains(category, categoryName, false)) {
                return ezloDevice;
            }
        }
        return null;
    }

    /**
     * Same pass-or-null rule applied to the subcategory; a null device or a null subcategory gives
     * null.
     */
    private final EzloDevice filterBySubcategory(EzloDevice ezloDevice, String subcategoryName) {
        if (ezloDevice != null) {
            String subcategory = ezloDevice.getSubcategory();
            if (subcategory != null && StringsKt.contains(subcategory, subcategoryName, false)) {
                return ezloDevice;
            }
        }
        return null;
    }

    /**
     * All three branches read the switch item and differ only in icon files. Codes are compared as
     * plain numbers, so because codes repeat across groups, subcategory code 2 (dimmable_plugged,
     * and also exterior_plugin) or 3 (dimmable_in_wall, and also in_wall) takes the first branch.
     * The interior plugin code 1 gets the green on icon, and every other device gets the binary
     * light icons.
     */
    private final String getBinaryLightIcon(HttpDevice httpDevice, List<Item> list) {
        int categoryNum = httpDevice.categoryNum;
        HashMap<String, Integer> hashMap = subcategoryTypes;
        Integer num = hashMap.get("dimmable_bulb");
        Integer pluggedNum = hashMap.get("dimmable_plugged");
        Integer inWallNum = hashMap.get("in_wall");
        if ((num != null && categoryNum == num.intValue()) || (pluggedNum != null && httpDevice.subcategoryNum == pluggedNum.intValue()) || (inWallNum != null && httpDevice.subcategoryNum == inWallNum.intValue())) {
            return pickIconForStateWithDefaults(this, list, ItemsNames.SWITCH_ITEM_NAME.getItemName(), "switch_off.xml", "switch_on.xml", null, 16, null);
        }
        Integer interiorPluginNum = hashMap.get("interior_plugin");
        if (interiorPluginNum != null && httpDevice.subcategoryNum == interiorPluginNum.intValue()) {
            return pickIconForStateWithDefaults(this, list, ItemsNames.SWITCH_ITEM_NAME.getItemName(), "switch_off.xml", "switch_on_green.xml", null, 16, null);
        }
        return pickIconForStateWithDefaults(this, list, ItemsNames.SWITCH_ITEM_NAME.getItemName(), "binary_light_off.png", "binary_light_on.png", null, 16, null);
    }

    /**
     * Reads the CO alarm item; only "co_detected" picks the tripped icon, and "no_co", other
     * values or a missing item give the untripped icon.
     */
    private final String coSensorIcon(List<Item> list) {
        Object value;
        Item findItem = findItem(list, ItemsNames.CO_ALARM.getItemName());
        if (findItem != null) {
            value = findItem.getValue();
        } else {
            value = null;
        }
        if (Intrinsics.areEqual(value, "co_detected")) {
            return "co_sensor_tripped.png";
        }
        return Intrinsics.areEqual(value, "no_co") ? "co_sensor_untripped.png" : "co_sensor_untripped.png";
    }

    /**
     * Shared by dimmable lights and window coverings, which pass their own default icon and file
     * name prefix, so both show the level in steps of ten.
     */
    private final String dimmerIcon(List<Item> list, String defaultIcon, String iconPrefix) {
        String name = ItemsNames.DIMMER_ITEM_NAME.getItemName();
        Item item = findItem(list, name);
        if (item == null) {
            return defaultIcon;
        }
        Object value = item.getValue();
        if (value == null) {
            return defaultIcon;
        }
        // Worked numbers: a level of 37 gives 37 - 7 + 10 = 40, so the result is iconPrefix + "40.png".
        // Any level of 100 or more gives "100". A missing item or a null value returns the default
        // icon defaultIcon.
        int convertToInteger = ValueConverterKt.convertToInteger(value);
        Integer fromValue = 100;
        String levelName;
        if (convertToInteger >= 100) {
            levelName = fromValue.toString();
        } else if (Intrinsics.areEqual(value, 0)) {
            levelName = "off";
        } else {
            // Round the level up to the next ten.
            levelName = String.valueOf((convertToInteger - (convertToInteger % 10)) + 10);
        }
        return iconPrefix + levelName + ".png";
    }

    /**
     * Only "secured" picks the locked icon; "unsecured", a missing item or any other value shows
     * the lock as unlocked.
     */
    private final String doorLockIcon(List<Item> list) {
        Object value;
        Item findItem = findItem(list, ItemsNames.DOOR_LOCK_ITEM_NAME.getItemName());
        if (findItem != null) {
            value = findItem.getValue();
        } else {
            value = null;
        }
        if (Intrinsics.areEqual(value, "unsecured")) {
            return "door_lock_unlocked.png";
        }
        return Intrinsics.areEqual(value, "secured") ? "door_lock_locked.png" : "door_lock_unlocked.png";
    }

    /**
     * Only "dw_is_opened" shows the sensor tripped; "dw_is_closed", other values or a missing item
     * give the untripped icon.
     */
    private final String doorSensorIcon(List<Item> list) {
        Item findItem = findItem(list, ItemsNames.DW_SENSOR_ITEM_NAME.getItemName());
        Object value;
        if (findItem != null) {
            value = findItem.getValue();
        } else {
            value = null;
        }
        if (Intrinsics.areEqual(value, "dw_is_opened")) {
            return "door_window_tripped.png";
        }
        return Intrinsics.areEqual(value, "dw_is_closed") ? "door_window_untripped.png" : "door_window_untripped.png";
    }

    /**
     * Only "water_leak_detected" picks the tripped icon; anything else, a missing item included,
     * gives the default flood icon.
     */
    private final String floodSensorIcon(List<Item> list) {
        Item findItem = findItem(list, ItemsNames.FLOOD_SENSOR_ITEM_NAME.getItemName());
        return Intrinsics.areEqual(findItem != null ? findItem.getValue() : null, "water_leak_detected") ? "flood_sensor_tripped.png" : "flood_sensor_default.png";
    }

    /**
     * The garage door category code 32 is tested before any type, because resolveDeviceType gives
     * garage doors the binary light type. After that the branches go by deviceType string. A null
     * httpDevice fails every comparison and gives "", as does any type not listed here.
     */
    private final String getIconName(HttpDevice httpDevice, List<Item> list) {
        if (httpDevice != null && httpDevice.categoryNum == 32) {
            return switchPowerIcon(httpDevice, "garage_door_closed.png", "garage_door_open.png", "garage_door_closed.png");
        } else if (Intrinsics.areEqual(httpDevice != null ? httpDevice.deviceType : null, "urn:schemas-upnp-org:device:DimmableRGBLight:2") || Intrinsics.areEqual(httpDevice != null ? httpDevice.deviceType : null, "urn:schemas-upnp-org:device:DimmableLight:1")) {
            return dimmerIcon(list, "dimmable_light_default.png", "dimmable_light_");
        } else if (Intrinsics.areEqual(httpDevice != null ? httpDevice.deviceType : null, "urn:schemas-upnp-org:device:BinaryLight:1")) {
            return getBinaryLightIcon(httpDevice, list);
        } else if (Intrinsics.areEqual(httpDevice != null ? httpDevice.deviceType : null, "urn:schemas-upnp-org:device:DigitalSecurityCamera:1")) {
            return "camera_default.png";
        } else if (Intrinsics.areEqual(httpDevice != null ? httpDevice.deviceType : null, "urn:schemas-micasaverde-com:device:DoorLock:1")) {
            return doorLockIcon(list);
        } else if (Intrinsics.areEqual(httpDevice != null ? httpDevice.deviceType : null, "urn:schemas-micasaverde-com:device:DoorSensor:1")) {
            return doorSensorIcon(list);
        } else if (Intrinsics.areEqual(httpDevice != null ? httpDevice.deviceType : null, "urn:schemas-micasaverde-com:device:FloodSensor:1")) {
            return floodSensorIcon(list);
        } else if (Intrinsics.areEqual(httpDevice != null ? httpDevice.deviceType : null, "urn:schemas-micasaverde-com:device:HumiditySensor:1")) {
            return "humidity_sensor_default.png";
        } else if (Intrinsics.areEqual(httpDevice != null ? httpDevice.deviceType : null, "urn:schemas-micasaverde-com:device:MotionSensor:1")) {
            return pickIconForStateWithDefaults(this, list, ItemsNames.MOTION_ITEM_NAME.getItemName(), "motion_sensor_untripped.png", "motion_sensor_tripped.png", null, 16, null);
        } else if (Intrinsics.areEqual(httpDevice != null ? httpDevice.deviceType : null, "urn:schemas-micasaverde-com:device:LightSensor:1")) {
            return "light_sensor_default.png";
        } else if (Intrinsics.areEqual(httpDevice != null ? httpDevice.deviceType : null, "urn:schemas-micasaverde-com:device:PowerMeter:1")) {
            return pickIconForStateWithDefaults(this, list, ItemsNames.SENSOR_ITEM_NAME.getItemName(), "meter_off.png", "meter_on", null, 16, null);
        } else if (Intrinsics.areEqual(httpDevice != null ? httpDevice.deviceType : null, "urn:schemas-micasaverde-com:device:SceneController:1")) {
            return "scene_controller_default.png";
        } else if (Intrinsics.areEqual(httpDevice != null ? httpDevice.deviceType : null, "urn:schemas-micasaverde-com:device:GenericSensor:1")
                && httpDevice.subcategoryNum == 5) {
            return pickIconForStateWithDefaults(this, list, ItemsNames.SENSOR_ITEM_NAME.getItemName(), "co_sensor_untripped.png", "co_sensor_tripped.png", null, 16, null);
        } else if (Intrinsics.areEqual(httpDevice != null ? httpDevice.deviceType : null, "urn:schemas-micasaverde-com:device:GenericSensor:1")) {
            return "security_sensor_default.png";
        } else if (Intrinsics.areEqual(httpDevice != null ? httpDevice.deviceType : null, "urn:schemas-micasaverde-com:device:Siren:1")) {
            return pickIconForStateWithDefaults(this, list, ItemsNames.SENSOR_ITEM_NAME.getItemName(), "siren_off.png", "siren_on.png", null, 16, null);
        } else if (Intrinsics.areEqual(httpDevice != null ? httpDevice.deviceType : null, "urn:schemas-micasaverde-com:device:SmokeSensor:1")
                && httpDevice.subcategoryNum == 5) {
            return coSensorIcon(list);
        } else if (Intrinsics.areEqual(httpDevice != null ? httpDevice.deviceType : null, "urn:schemas-micasaverde-com:device:SmokeSensor:1")) {
            return smokeSensorIcon(list);
        } else if (Intrinsics.areEqual(httpDevice != null ? httpDevice.deviceType : null, "urn:schemas-micasaverde-com:device:TemperatureSensor:1")) {
            return "temperature_sensor_default.png";
        } else if (Intrinsics.areEqual(httpDevice != null ? httpDevice.deviceType : null, "urn:schemas-upnp-org:device:HVAC_ZoneThermostat:1")) {
            return thermostatIcon(httpDevice);
        } else if (Intrinsics.areEqual(httpDevice != null ? httpDevice.deviceType : null, "urn:schemas-micasaverde-com:device:WindowCovering:1")) {
            return dimmerIcon(list, "window_covering_default.png", "window_covering_");
        } else if (Intrinsics.areEqual(httpDevice != null ? httpDevice.deviceType : null, "urn:schemas-micasaverde-com:device:WaterValve:1")) {
            // The only icon call that passes the real device, so the swap inside pickIconForState
            // can only ever apply to water valves.
            return pickIconForState(list, ItemsNames.SWITCH_ITEM_NAME.getItemName(), "water_valve_closed.xml", "water_valve_open.xml", httpDevice);
        } else if (Intrinsics.areEqual(httpDevice != null ? httpDevice.deviceType : null, "urn:schemas-micasaverde-com:device:MouseTrap:1")) {
            return mouseTrapIcon(list);
        } else if (Intrinsics.areEqual(httpDevice != null ? httpDevice.deviceType : null, "voi_alexa")) {
            return "amazon_alexa_device_ic";
        } else if (Intrinsics.areEqual(httpDevice != null ? httpDevice.deviceType : null, "voi_google")) {
            return "google_home_device_ic";
        } else {
            return Intrinsics.areEqual(httpDevice != null ? httpDevice.deviceType : null, "controller") ? "wizard_controller_icon" : "";
        }
    }

    /**
     * Bit 16 of defaultsMask replaces httpDevice with null, and marker is ignored. Every caller in
     * this class passes 16 and a null device, so those icons never reach the prefix check with a
     * real device type id.
     */
    static String pickIconForStateWithDefaults(DeviceMapper deviceMapper, List list, String itemName, String offIcon, String onIcon, HttpDevice httpDevice, int defaultsMask, Object marker) {
        if ((defaultsMask & 16) != 0) {
            httpDevice = null;
        }
        return deviceMapper.pickIconForState(list, itemName, offIcon, onIcon, httpDevice);
    }

    /**
     * Only a Boolean item value can mean on. A missing item, a null value or a value of any other
     * type counts as off, and so does the switch state shown before the prefix swap is applied.
     */
    private final String pickIconForState(List<Item> list, String itemName, String offIcon, String onIcon, HttpDevice httpDevice) {
        Object value;
        Item findItem = findItem(list, itemName);
        if (findItem != null) {
            value = findItem.getValue();
        } else {
            value = null;
        }
        Boolean bool = value instanceof Boolean ? (Boolean) value : null;
        boolean isOn = bool != null ? bool.booleanValue() : false;
        // Econet devices report the switch state inverted.
        Boolean hasPrefix343 = DeviceStateHelper.hasPrefix343(httpDevice != null ? httpDevice.deviceTypeId : null);
        // When hasPrefix343 is true the choice is swapped: true picks offIcon and false picks onIcon.
        if (hasPrefix343.booleanValue()) {
            if (isOn) {
                return offIcon;
            }
            return onIcon;
        } else if (isOn) {
            return onIcon;
        } else {
            return offIcon;
        }
    }

    /**
     * Keeps only the items whose device id equals this device's id, in their list order. The
     * device is a favourite when the favourites' device id list contains its id.
     */
    public final EzloDevice toEzloDevice(Device device, List<Item> list, Favorites favorites, List<Gateway> gateways) {
        Object matchedGateway;
        ArrayList arrayList = new ArrayList();
        Iterator<Item> it = list.iterator();
        while (it.hasNext()) {
            Item next = it.next();
            if (Intrinsics.areEqual(next.getDeviceId(), device.get_id())) {
                arrayList.add(next);
            }
        }
        boolean isFavorite = favorites.getDevices().contains(device.get_id());
        EzloDevice ezloDevice = new EzloDevice(device, arrayList, isFavorite);
        // Takes the first gateway whose id matches the device's gateway id; an empty list or no
        // match leaves matchedGateway null.
        Iterator<Gateway> gatewayIterator = gateways.iterator();
        while (true) {
            if (!gatewayIterator.hasNext()) {
                matchedGateway = null;
                break;
            }
            matchedGateway = gatewayIterator.next();
            Gateway gateway = (Gateway) matchedGateway;
            if (Intrinsics.areEqual(gateway.get_id(), ezloDevice.getGatewayId())) {
                break;
            }
        }
        // The gateway id is replaced by the matching gateway's plugin id, or kept when there is no
        // match or the plugin id is null. getProtocolId relies on this swap to recognise the
        // Z-Wave and ZigBee plugins.
        Gateway gateway2 = (Gateway) matchedGateway;
        String pluginId = gateway2 != null ? gateway2.getPluginId() : null;
        if (pluginId == null) {
            pluginId = ezloDevice.getGatewayId();
        }
        ezloDevice.setGatewayId(pluginId);
        return ezloDevice;
    }

    /**
     * toHttpDevice must run first, because getIconName reads the type, category code and
     * subcategory code it sets. The factory builds the static item from the device, its type and
     * the chosen icon name. The item's default icon and default dynamic icon then become the first
     * and second state icons.
     */
    public final DeviceWithStaticData toDeviceWithStaticData(EzloDevice ezloDevice, Room room) {
        HttpDevice httpDevice = toHttpDevice(ezloDevice);
        DeviceStaticDataFactory instance = DeviceStaticDataFactory.instance;
        StaticDataItem buildItem = instance.buildItem(ezloDevice, httpDevice.deviceType, getIconName(httpDevice, ezloDevice.getItems()));
        DeviceStaticData.Builder builder = new DeviceStaticData.Builder();
        builder.setFirstIcon(new StateIcon(buildItem.defaultIcon, null, null));
        builder.setSecondIcon(new StateIcon(buildItem.defaultDynamicIcon, null, null));
        DeviceStaticData build = builder.build();
        DeviceWithStaticData.DeviceWithStaticDataBuilder staticDataBuilder = new DeviceWithStaticData.DeviceWithStaticDataBuilder();
        staticDataBuilder.setDevice(httpDevice);
        staticDataBuilder.setStaticDataItem(buildItem);
        staticDataBuilder.setDeviceStaticData(build);
        staticDataBuilder.setRoom(room);
        staticDataBuilder.setItems(ezloDevice.getItems());
        return staticDataBuilder.build();
    }

    /**
     * Only fields present in the update overwrite the device. The EzloDevice is changed in place,
     * so the caller's copy keeps the new values, and the returned HttpDevice is rebuilt from every
     * field. A status string goes through DeviceStatus.fromValue before it is stored.
     */
    public final HttpDevice applyUpdate(DeviceUpdated deviceUpdated, EzloDevice ezloDevice) {
        Boolean reachable = deviceUpdated.getReachable();
        if (reachable != null) {
            ezloDevice.setReachable(Boolean.valueOf(reachable.booleanValue()));
        }
        Boolean armed = deviceUpdated.getArmed();
        if (armed != null) {
            ezloDevice.setArmed(Boolean.valueOf(armed.booleanValue()));
        }
        String name = deviceUpdated.getName();
        if (name != null) {
            ezloDevice.setName(name);
        }
        String roomId = deviceUpdated.getRoomId();
        if (roomId != null) {
            ezloDevice.setRoomId(roomId);
        }
        String status = deviceUpdated.getStatus();
        if (status != null) {
            ezloDevice.setStatus(DeviceStatus.Companion.fromValue(status));
        }
        return toHttpDevice(ezloDevice);
    }

    /**
     * The device type is resolved here and again inside buildStates, so both always agree. A
     * category or subcategory missing from the tables gets code 0.
     */
    public final HttpDevice toHttpDevice(EzloDevice ezloDevice) {
        HttpDeviceBuilder httpDeviceBuilder = new HttpDeviceBuilder();
        Integer categoryNum = categoryTypes.get(ezloDevice.getCategory());
        Integer subcategoryNum = subcategoryTypes.get(ezloDevice.getSubcategory());

        return httpDeviceBuilder.setId(ezloDevice.get_id()).setDeviceType(resolveDeviceType(ezloDevice)).setName(ezloDevice.getName()).setPnp(getProtocolId(ezloDevice)).setManufacturer(DeviceInfoKt.getManufacturer(ezloDevice)).setStatus(getStatusCode(ezloDevice)).setModel(DeviceInfoKt.getModel(ezloDevice)).setRoomPk(ezloDevice.getRoomId()).setParentId(ezloDevice.getParentDeviceId()).setOnDashboard(ezloDevice.getFavorite()).setCategoryNum(categoryNum != null ? categoryNum.intValue() : 0).setSubcategoryNum(subcategoryNum != null ? subcategoryNum.intValue() : 0).setStates(buildStates(ezloDevice)).setSecurity(ezloDevice.getSecurity()).setTooltip(getTooltip(ezloDevice)).setDeviceTypeId(ezloDevice.getDeviceTypeId()).create();
    }

    /**
     * When both account flags are present the Alexa flag wins. With neither flag the subcategory
     * is "", which getVoiDeviceType turns into "voi_google" and which resolveDeviceType ends as
     * plain "voi_control".
     */
    public final EzloDevice fromVoiDevice(VoiDeviceItem voiDeviceItem) {
        String subcategory;
        if (hasCapability(voiDeviceItem, "ui_flag_alexa_account")) {
            subcategory = "ui_flag_alexa_account";
        } else {
            subcategory = hasCapability(voiDeviceItem, "ui_flag_google_account") ? "ui_flag_google_account" : "";
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        String returnValue = voiDeviceItem.getReturnValue();
        if (returnValue == null) {
            returnValue = "";
        }
        // The info map always has a "return" entry, "" when the item has no return value.
        linkedHashMap.put("return", returnValue);
        List<String> capabilities = voiDeviceItem.getCapabilities();
        if (capabilities == null) {
            capabilities = new ArrayList<>();
        }
        // Every capability is put under the same "capability" key, so each put replaces the one
        // before and only the last capability stays. A null or empty list leaves only "return".
        for (String capability : capabilities) {
            linkedHashMap.put("capability", capability);
        }

        // The fixed category "voi_control" is what resolveDeviceType, buildStates, getStatusCode
        // and getTooltip test for, and the status is set to OK. The device gets no items and is
        // never a favourite.
        Device device = new Device(voiDeviceItem.getUuid(), null, "voi_control", subcategory, null, null, getVoiDeviceName(voiDeviceItem), getVoiDeviceType(subcategory), false, true, false, "", linkedHashMap, null, DeviceStatus.OK.getValue());
        return new EzloDevice(device, CollectionsKt.emptyList(), false);
    }

    /**
     * True when any capability equals either account flag, ignoring case. A null or empty list
     * gives false.
     */
    public final boolean isVoiAccount(VoiDeviceItem voiDeviceItem) {
        boolean hasAlexaFlag;
        boolean hasGoogleFlag;
        List<String> capabilities = voiDeviceItem.getCapabilities();
        if (capabilities != null && (!(capabilities instanceof Collection) || !capabilities.isEmpty())) {
            Iterator<String> it = capabilities.iterator();
            while (true) {
                if (!it.hasNext()) {
                    hasAlexaFlag = false;
                    break;
                } else if (StringsKt.equals(it.next(), "ui_flag_alexa_account", true)) {
                    hasAlexaFlag = true;
                    break;
                }
            }
        } else {
            hasAlexaFlag = false;
        }
        if (hasAlexaFlag) {
            return true;
        }
        // The list is read again here; the Google test only runs when no Alexa flag was found.
        List<String> capabilities2 = voiDeviceItem.getCapabilities();
        if (capabilities2 != null && (!(capabilities2 instanceof Collection) || !capabilities2.isEmpty())) {
            Iterator<String> it2 = capabilities2.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    hasGoogleFlag = false;
                    break;
                } else if (StringsKt.equals(it2.next(), "ui_flag_google_account", true)) {
                    hasGoogleFlag = true;
                    break;
                }
            }
        } else {
            hasGoogleFlag = false;
        }
        if (hasGoogleFlag) {
            return true;
        }
        return false;
    }

    /**
     * A null pin code map, or one without a pinCodesMap, gives an empty list. Each entry's key
     * becomes userCodeId and is also the key used to look up its restrictions. Entries without
     * restrictions pass null to toRestrictionModels. valueType is applied as the value type of every
     * code.
     */
    public final PinCodeList toPinCodeList(PinCodeMap pinCodeMap, String valueType, String itemId, String userCodeRestriction, RestrictionPinCodeMap restrictionPinCodeMap) {
        ArrayList arrayList;
        Map pinCodesMap;
        Map<String, List<RestrictionPinCode>> mapRestriction;
        List<RestrictionPinCode> list;
        PinCodeList pinCodeList = new PinCodeList();
        if (pinCodeMap == null || (pinCodesMap = pinCodeMap.getPinCodesMap()) == null) {
            arrayList = new ArrayList();
        } else {
            // The list is sized to the map, and codes come out in the map's iteration order. Each
            // socket entry yields one new model with the code and name copied across.
            ArrayList arrayList2 = new ArrayList(pinCodesMap.size());
            for (Map.Entry next : (Set<Map.Entry>) pinCodesMap.entrySet()) {
                com.lordemex.data.models.devices.pincodes.PinCode pinCode = new com.lordemex.data.models.devices.pincodes.PinCode();
                pinCode.valueType = valueType;
                pinCode.pinCode = ((PinCode) next.getValue()).getCode();
                pinCode.name = ((PinCode) next.getValue()).getName();
                pinCode.userCodeId = (String) next.getKey();
                List restrictions;
                if (restrictionPinCodeMap != null && (mapRestriction = restrictionPinCodeMap.getMapRestriction()) != null
                        && (list = mapRestriction.get(next.getKey())) != null) {
                    // The matching restriction list is copied, so the conversion never works on
                    // the map's own list.
                    restrictions = CollectionsKt.toMutableList(list);
                } else {
                    restrictions = null;
                }
                pinCode.pinCodeRestriction = toRestrictionModels(restrictions);
                arrayList2.add(pinCode);
            }
            arrayList = arrayList2;
        }
        pinCodeList.setItemId(itemId);
        pinCodeList.setPinCodeList(arrayList);
        // A null userCodeRestriction leaves the user code restriction of the new PinCodeList untouched.
        if (userCodeRestriction != null) {
            pinCodeList.setUserCodeRestriction(userCodeRestriction);
        }
        return pinCodeList;
    }

    /**
     * Converts each restriction in list order. The slot is its position as a string, starting at
     * "0". Daily restrictions get type "t" and weekly ones "w"; any other subtype keeps only its
     * slot. A null or empty list gives an empty list.
     */
    public final List<PinCodeRestrictionModel> toRestrictionModels(List<? extends RestrictionPinCode> list) {
        try {
            List<PinCodeRestrictionModel> models;
            if (list == null) {
                models = null;
            } else {
                models = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                int index = 0;
                for (Object next : list) {
                    int nextIndex = index + 1;
                    // The index can only be negative after an int overflow. throwIndexOverflow
                    // throws in that case, so the throw null that follows is never reached.
                    if (index >= 0) {
                        RestrictionPinCode restrictionPinCode = (RestrictionPinCode) next;
                        PinCodeRestrictionModel pinCodeRestrictionModel = new PinCodeRestrictionModel();
                        pinCodeRestrictionModel.slot = String.valueOf(index);
                        if (restrictionPinCode instanceof RestrictionDailyPinCode) {
                            pinCodeRestrictionModel.typeRestriction = "t";
                            // The daily pattern carries date and time and is parsed in the default
                            // time zone; getTime then gives epoch milliseconds. A start or end
                            // string that does not fit the pattern throws ParseException and stops
                            // the whole conversion.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'H:mm:ss");
                            Date parse = simpleDateFormat.parse(((RestrictionDailyPinCode) restrictionPinCode).getStartTime());
                            pinCodeRestrictionModel.startTime = parse.getTime();
                            Date parse2 = simpleDateFormat.parse(((RestrictionDailyPinCode) restrictionPinCode).getEndTime());
                            pinCodeRestrictionModel.endTime = parse2.getTime();
                        } else if (restrictionPinCode instanceof RestrictionWeeklyPinCode) {
                            pinCodeRestrictionModel.typeRestriction = "w";
                            // The weekly pattern has only a time, so the parsed value is that time
                            // of day on the epoch day in the default time zone. For example,
                            // "1:00:00" gives 3600000 when the zone is UTC.
                            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("H:mm:ss");
                            Date parse3 = simpleDateFormat2.parse(((RestrictionWeeklyPinCode) restrictionPinCode).getStartTime());
                            pinCodeRestrictionModel.startTime = parse3.getTime();
                            Date parse4 = simpleDateFormat2.parse(((RestrictionWeeklyPinCode) restrictionPinCode).getEndTime());
                            pinCodeRestrictionModel.endTime = parse4.getTime();
                            // Day names are matched against WEEK_DAYS names ignoring case. A name
                            // that matches no constant is dropped without an error.
                            for (String weekDay : ((RestrictionWeeklyPinCode) restrictionPinCode).getWeekDays()) {
                                WEEK_DAYS[] weekDays = WEEK_DAYS.values();
                                int length = weekDays.length;
                                int dayIndex = 0;
                                WEEK_DAYS matchedDay;
                                while (true) {
                                    if (dayIndex >= length) {
                                        matchedDay = null;
                                        break;
                                    }
                                    matchedDay = weekDays[dayIndex];
                                    if (StringsKt.equals(weekDay, matchedDay.name(), true)) {
                                        break;
                                    }
                                    dayIndex++;
                                }
                                if (matchedDay != null) {
                                    pinCodeRestrictionModel.weekDays.add(matchedDay);
                                }
                            }
                        }
                        models.add(pinCodeRestrictionModel);
                        index = nextIndex;
                    } else {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                }
            }
            if (models == null) {
                return CollectionsKt.emptyList();
            }
            return models;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Ends every filter chain in resolveDeviceType: a device that survived each filter is still
     * non-null.
     */
    public final boolean isDevicePresent(EzloDevice ezloDevice) {
        return ezloDevice != null;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as it is. The
        // RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler
        // sees a definite throw.
        throw (T) thrown;
    }

    /**
     * Kotlin-style companion. Its getters delegate to the static getters, so both ways of access
     * return the same live maps.
     */
    public static final class Companion {
        private Companion() {
        }

        public final HashMap<String, Integer> getCategoryTypes() {
            return DeviceMapper.getCategoryTypes();
        }

        public final HashMap<String, Integer> getSubcategoryTypes() {
            return DeviceMapper.getSubcategoryTypes();
        }

        /**
         * The marker argument is ignored; the static Companion field calls this with null to reach
         * the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
