/*
 * Builds a Netatmo thermostat control action that re-applies the device's current state. It reads
 * the device's state variables from the DeviceComponentManager and takes the mode from
 * ThermostatHelper. It also parses the ThermState JSON under the Netatmo control service to get
 * the program, which gives the setpoint end time and the setpoint temperature. The mode then picks
 * the SetPointMode action name and any arguments.
 */
package com.prilenia.devices.updates;

import com.prilenia.devicehelpers.ThermostatHelper;
import com.prilenia.modes.ScheduleMode;
import com.prilenia.devices.components.DeviceComponentManager;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpActionData;
import com.lordemex.data.service.mios.models.controller.userdata.scene.ActionParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import util.log.Logger;

import org.json.JSONObject;

public class NetatmoActionBuilder {
    public static HttpActionData buildThermostatAction(DeviceComponentManager manager) {
        HttpActionData actionData = new HttpActionData();
        actionData.setService("urn:orangelabs-com:NetatmoThermostat:Control1");
        List<ActionParam> argumentList = new ArrayList<>(0);
        String action = "";
        // With a null manager the result keeps the service but has an empty action, an empty
        // argument list and no device id.
        if (manager != null) {
            Map<String, Map<String, HttpDeviceState>> stateVariables =
                    manager.getDevice().getDevice().states;
            ScheduleMode mode = ThermostatHelper.getThermostatMode(stateVariables);
            JSONObject program = findThermostatProgram(stateVariables);
            long setpointEndTime = ThermostatHelper.getSetpointEndTime(program);
            int setpointTemperature = getSetpointTemp(program);
            // Only MANUAL and MAX carry arguments, as decimal strings: MANUAL sends temperature
            // and duration, MAX only duration. A mode without a case here leaves the action as an
            // empty string.
            switch (mode) {
                case MANUAL:
                    action = "SetPointModeManual";
                    argumentList.add(new ActionParam("temperature", String.valueOf(setpointTemperature)));
                    argumentList.add(new ActionParam("duration", String.valueOf(setpointEndTime)));
                    break;
                case AWAY:
                    action = "SetPointModeAway";
                    break;
                case HORSE_GEL:
                    action = "SetPointModeHg";
                    break;
                case OFF:
                    action = "SetPointModeOff";
                    break;
                case PROGRAM:
                    action = "SetPointModeProgram";
                    break;
                case MAX:
                    action = "SetPointModeMax";
                    argumentList.add(new ActionParam("duration", String.valueOf(setpointEndTime)));
                    break;
            }
            actionData.setDeviceId(manager.getDevice().getDevice().idPK);
        }
        actionData.setAction(action);
        actionData.setArguments(argumentList);
        return actionData;
    }

    /**
     * Returns setpoint.setpoint_temp from the program, or 0 when the program, the setpoint object
     * or the key is missing. A null program throws inside the try, so it is logged and also gives
     * 0.
     */
    private static int getSetpointTemp(JSONObject program) {
        try {
            // getJSONObject throws rather than returning null when the value is not an object, so
            // that case also ends in the catch and returns 0.
            if (program.has("setpoint") && program.getJSONObject("setpoint") != null) {
                JSONObject setpointJson = program.getJSONObject("setpoint");
                if (setpointJson.has("setpoint_temp")) {
                    return setpointJson.getInt("setpoint_temp");
                }
            }
        } catch (Exception e) {
            Logger.d(e.getMessage() == null ? "ERROR" : e.getMessage());
        }
        return 0;
    }

    /**
     * Returns null when the service key is missing, when ThermState or therm_program is absent, or
     * when parsing fails, and it logs the failure.
     */
    private static JSONObject findThermostatProgram(Map<String, Map<String, HttpDeviceState>> stateVariables) {
        if (stateVariables.containsKey("urn:orangelabs-com:NetatmoThermostat:Control1")) {
            Map<String, HttpDeviceState> controlMap =
                    stateVariables.get("urn:orangelabs-com:NetatmoThermostat:Control1");
            try {
                // The control map is converted to JSON, and its ThermState entry is read as a
                // string and parsed again. The whole parsed state object is returned, not just the
                // therm_program value.
                JSONObject json = new JSONObject(controlMap);
                if (json.has("ThermState")) {
                    JSONObject modeJson = new JSONObject(json.getString("ThermState"));
                    if (modeJson.has("therm_program")) {
                        return modeJson;
                    }
                }
            } catch (Exception e) {
                Logger.d(e.getMessage() == null ? "ERROR" : e.getMessage());
            }
        }
        return null;
    }
}
