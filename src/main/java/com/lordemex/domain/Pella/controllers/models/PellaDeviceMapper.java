/*
 * Converts raw MqttDevice records into PellaDomainDevice objects and links them into a tree.
 * map(Iterable) maps each record and drops those that yield null. mapChildrenToParents then
 * attaches sensors and groups to the product or group whose id matches their parentId, and
 * extractRootDevices keeps devices whose parentId is "0". Optional states are detected with has*
 * key checks and read with getState defaults. Both steps share the same objects, so roots carry
 * their linked children whichever order the two calls are made in.
 */
package com.lordemex.domain.Pella.controllers.models;

import com.lordemex.data.service.mios.models.controller.userdata.mqtt.MqttDevice;
import com.lordemex.data.service.pella.models.PellaDeviceType;
import com.lordemex.data.utils.ParseUtils;
import com.lordemex.domain.Pella.controllers.models.Properties.BlindState;
import com.lordemex.domain.Pella.controllers.models.Properties.LockState;
import com.lordemex.domain.Pella.controllers.models.Properties.SecurityState;
import com.lordemex.domain.Pella.controllers.models.Properties.SensorState;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public final class PellaDeviceMapper
{
    private PellaDeviceMapper()
    {
    }

    public static List<PellaDomainDevice> map(Iterable<MqttDevice> mqttDevices)
    {
        // Observable.from over an Iterable runs synchronously, so toBlocking simply waits for the
        // list, and toList emits a list even for empty input.
        return Observable.from(mqttDevices)
                .map(PellaDeviceMapper::map)
                .filter(transform -> transform != null)
                .toList()
                .toBlocking()
                .firstOrDefault(new ArrayList<>());
    }

    public static PellaDomainDevice map(MqttDevice mqttDevice)
    {
        PellaDomainDevice result = null;

        // The null result is removed by the filter in the list overload.
        if (mqttDevice.deviceType == null)
        {
            return result;
        }

        // A missing id or parentId becomes "-1". Such a device is never a root, and a missing
        // parentId links only to a device whose id was also missing.
        String id = mqttDevice.id == null ? String.valueOf(-1) : mqttDevice.id;
        PellaDeviceType type = PellaDeviceType.fromValue(mqttDevice.deviceType);
        // A missing name becomes an empty string, because equals, hashCode and compareTo in
        // PellaDomainDevice dereference name.
        String name = mqttDevice.name == null ? "" : mqttDevice.name;
        String parentId = mqttDevice.parentId == null ? String.valueOf(-1) : mqttDevice.parentId;
        // A missing subtype state reads as "", which matches no key and so resolves to
        // PellaDeviceSubtype.UNKNOWN.
        PellaDeviceSubtype subtype = PellaDeviceSubtype.fromValue(extractSubtype(mqttDevice));

        // A null deviceType has already returned null above, because switching on a null String fails.
        switch (mqttDevice.deviceType)
        {
            case "PellaBridge1":
                String currentSceneName = tryExtractSceneName(mqttDevice);
                result = new PellaBridge(id, name, parentId, type, subtype, currentSceneName);
                break;
            case "DeviceAggregator1":
                result = new PellaProduct(id, name, parentId, type, subtype);
                break;
            case "GroupWindowCovering1":
            case "GroupDoorSensor1":
                // A group gets whatever state extractState finds, which is null when no complete
                // state set is present.
                result = new PellaGroup(id, name, parentId, type, subtype, extractState(mqttDevice));
                break;
            case "WindowCovering1":
            case "LockSensor1":
            case "GarageSensor1":
            case "DoorSensor1":
                // This is the negation of the battery-alarm value. A state that reads false gives
                // lowBattery true, while a true reading or an absent key (tryExtractBatteryLevel
                // returns true) gives lowBattery false.
                boolean lowBattery = !tryExtractBatteryLevel(mqttDevice);
                boolean tamperAlarm = tryExtractTamperAlarm(mqttDevice);
                boolean alertsEnabled = extractAlarmsEnabled(mqttDevice);
                result = new PellaSensor(id, name, parentId, type, subtype, extractState(mqttDevice), lowBattery, tamperAlarm, alertsEnabled);
                break;
        }

        // A deviceType that no case lists leaves result null, and the list mapping drops that
        // device.
        return result;
    }

    /**
     * Every device is checked against every device, so n devices take n² comparisons. Products
     * accept sensors and groups, groups accept only sensors, and children under any other parent
     * type are ignored. The list passed in is returned as is, with its members mutated.
     */
    public static List<PellaDomainDevice> mapChildrenToParents(final List<PellaDomainDevice> pellaDomainDevices)
    {
        for (PellaDomainDevice pellaDomainDevice : pellaDomainDevices)
        {
            for (PellaDomainDevice child : pellaDomainDevices)
            {
                if (child.getParentId().equals(pellaDomainDevice.getId()))
                {
                    if (pellaDomainDevice instanceof PellaProduct)
                    {
                        PellaProduct pellaProduct = (PellaProduct) pellaDomainDevice;
                        if (child instanceof PellaSensor)
                        {
                            pellaProduct.getSensors().add((PellaSensor) child);
                        }
                        else if (child instanceof PellaGroup)
                        {
                            pellaProduct.getGroups().add((PellaGroup) child);
                        }
                    }
                    else if (pellaDomainDevice instanceof PellaGroup)
                    {
                        PellaGroup pellaGroup = (PellaGroup) pellaDomainDevice;
                        if (child instanceof PellaSensor)
                        {
                            pellaGroup.getSensors().add((PellaSensor) child);
                        }
                    }
                }
            }
        }

        return pellaDomainDevices;
    }

    public static List<PellaDomainDevice> extractRootDevices(Iterable<PellaDomainDevice> pellaDomainDevices)
    {
        return Observable.from(pellaDomainDevices)
                .filter(domainDevice -> domainDevice.getParentId().equals("0"))
                .toList()
                .toBlocking()
                .firstOrDefault(new ArrayList<>());
    }

    private static String extractSubtype(MqttDevice mqttDevice)
    {
        return mqttDevice.getState("PellaDevice1.pellaDeviceSubtype", "").stringValue;
    }

    private static boolean extractAlarmsEnabled(MqttDevice mqttDevice)
    {
        return mqttDevice.getState("PellaDevice1.AlertsEnabled", false).asBoolean();
    }

    private static String extractSceneName(MqttDevice mqttDevice)
    {
        return mqttDevice.getState("PellaBridge1.HomeMode", null).stringValue;
    }

    private static boolean extractBatteryLevel(MqttDevice mqttDevice)
    {
        // When the key is missing, the default is true.
        return mqttDevice.getState("HaDevice1.sl_BatteryAlarm", true).asBoolean();
    }

    private static boolean extractTamperAlarm(MqttDevice mqttDevice)
    {
        return mqttDevice.getState("HaDevice1.sl_TamperAlarm", false).asBoolean();
    }

    private static SensorState extractBlindProperty(MqttDevice mqttDevice)
    {
        // StepDelta defaults to 1 and is passed to the constructor, while Angle is parsed as a
        // float from its string state with 0 given to ParseUtils.
        BlindState blindState = new BlindState(mqttDevice.getState("WindowCovering1.StepDelta", 1).asInt());
        blindState.setAngle(ParseUtils.safeParseFloat(mqttDevice.getState("WindowCovering1.Angle", "").stringValue, 0));
        // The position is read as a long and narrowed to int.
        blindState.setCurrentPosition((int) mqttDevice.getState("WindowCovering1.CurrentPosition", "").asLong());
        return blindState;
    }

    private static SensorState extractLockProperty(MqttDevice mqttDevice)
    {
        return new LockState(mqttDevice.getState("LockSensor1.Status", 1).asBoolean());
    }

    private static SensorState extractSecurityProperty(MqttDevice mqttDevice)
    {
        // The three flags are passed in the order Armed, Tripped, ArmedTripped.
        return new SecurityState(
                mqttDevice.getState("SecuritySensor1.Armed", 1).asBoolean(),
                mqttDevice.getState("SecuritySensor1.Tripped", 1).asBoolean(),
                mqttDevice.getState("SecuritySensor1.ArmedTripped", 1).asBoolean()
        );
    }

    private static boolean hasSelectedScene(MqttDevice mqttDevice)
    {
        return mqttDevice.states.containsKey("PellaBridge1.HomeMode");
    }

    private static boolean hasSecurityProperty(MqttDevice mqttDevice)
    {
        // All three security keys must be present, so a partial set falls through to the lock and
        // blind checks.
        return mqttDevice.states.containsKey("SecuritySensor1.Armed") &&
                mqttDevice.states.containsKey("SecuritySensor1.Tripped") &&
                mqttDevice.states.containsKey("SecuritySensor1.ArmedTripped");
    }

    private static boolean hasLockProperty(MqttDevice mqttDevice)
    {
        return mqttDevice.states.containsKey("LockSensor1.Status");
    }

    private static boolean hasBlindProperty(MqttDevice mqttDevice)
    {
        // All three blind keys are required, matching the three values that extractBlindProperty
        // reads.
        return mqttDevice.states.containsKey("WindowCovering1.StepDelta") &&
                mqttDevice.states.containsKey("WindowCovering1.Angle") &&
                mqttDevice.states.containsKey("WindowCovering1.CurrentPosition");
    }

    private static boolean hasBatteryLevel(MqttDevice mqttDevice)
    {
        return mqttDevice.states.containsKey("HaDevice1.sl_BatteryAlarm");
    }

    private static boolean hasTamperAlarm(MqttDevice mqttDevice)
    {
        return mqttDevice.states.containsKey("HaDevice1.sl_TamperAlarm");
    }

    private static boolean tryExtractBatteryLevel(MqttDevice mqttDevice)
    {
        //Battery level not provided for all devices
        return hasBatteryLevel(mqttDevice) ? extractBatteryLevel(mqttDevice) : true;
    }

    private static boolean tryExtractTamperAlarm(MqttDevice mqttDevice)
    {
        //Tamper alarm not provided for all devices
        return hasTamperAlarm(mqttDevice) ? extractTamperAlarm(mqttDevice) : false;
    }

    /**
     * Priority is security, then lock, then blind, so a device with both the lock key and all
     * security keys gets a SecurityState only. A device with none of them gets null.
     */
    private static SensorState extractState(MqttDevice mqttDevice)
    {
        SensorState sensorState = null;

        if (hasSecurityProperty(mqttDevice))
        {
            sensorState = extractSecurityProperty(mqttDevice);
        }
        else if (hasLockProperty(mqttDevice))
        {
            sensorState = extractLockProperty(mqttDevice);
        }
        else if (hasBlindProperty(mqttDevice))
        {
            sensorState = extractBlindProperty(mqttDevice);
        }

        return sensorState;
    }

    /**
     * This returns null when the HomeMode key is absent, so extractSceneName runs only on records
     * that carry it.
     */
    private static String tryExtractSceneName(MqttDevice mqttDevice)
    {
        String tmpSceneName = null;

        if (hasSelectedScene(mqttDevice))
        {
            tmpSceneName = extractSceneName(mqttDevice);
        }

        return tmpSceneName;
    }
}
