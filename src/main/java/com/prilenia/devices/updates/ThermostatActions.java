/*
 * Reconciles the thermostat actions queued for one device, kept in a map from action identifier to
 * HttpActionData, and splits a combined action back into single ones. mergeActions folds queued
 * setpoint changes into one SetModeAndSetpoint action when no mode change is queued. When a mode
 * change is queued, resolveModeAndSetpoint folds them into the mode action instead.
 * removeRedundantActions then drops the single-argument entries that were absorbed.
 * dispatchActions goes the other way, turning each known argument of a thermostat action into its
 * own mode or setpoint action for the DeviceComponentManager.
 */
package com.prilenia.devices.updates;

import android.text.TextUtils;

import com.prilenia.devices.components.DeviceComponentManager;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpActionData;
import com.lordemex.data.service.mios.models.controller.userdata.scene.ActionParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ThermostatActions {
    /**
     * buildSetpointAction returns null for a missing or empty setpoint, so such actions are
     * skipped here instead of being queued.
     */
    private static void sendAction(DeviceComponentManager deviceComponentManager, HttpActionData actionData) {
        if (actionData != null) {
            deviceComponentManager.putActionData(actionData);
        }
    }

    /**
     * Changes the given map in place, so the caller reads the merged result from it; the device id
     * of a merged action comes from the manager.
     */
    public static void mergeActions(DeviceComponentManager  deviceComponentManager,
                                    HashMap<String, HttpActionData> actions) {
        // coolSetpointUpdated is set from the heat setpoint key and heatSetpointUpdated from the
        // cool one, but only their OR is used; modeTargetUpdated is true when no mode action is
        // queued.
        boolean coolSetpointUpdated = actions.containsKey(com.lordemex.domain.util.ThermostatActions.SET_HEAT_SETPOINT_ACTION);
        boolean heatSetpointUpdated = actions.containsKey(com.lordemex.domain.util.ThermostatActions.SET_COOL_SETPOINT_ACTION);
        boolean modeTargetUpdated = !actions.containsKey(com.lordemex.domain.util.ThermostatActions.SET_MODE_TARGET_ACTION);
        // Setpoint changes without a mode change are combined into one SetModeAndSetpoint action
        if ((coolSetpointUpdated || heatSetpointUpdated) && modeTargetUpdated) {
            // The arguments of every queued action are pooled. The original single-argument
            // actions are removed once the merged entry is stored.
            List<ActionParam> mergedArguments = new ArrayList<>();
            // The previous merged entry is taken out first so the loop below pools only the other
            // queued actions' arguments. Its own arguments are then added only for names not
            // already supplied, so newer values win. Example: previous NewHeatSetpoint=20,
            // NewCoolSetpoint=24 plus a queued NewHeatSetpoint=21 gives NewHeatSetpoint=21,
            // NewCoolSetpoint=24.
            HttpActionData previousMerged = actions.remove(HttpActionData.buildIdentifier(
                    "urn:micasaverde-com:serviceId:VeraConnectWWN1", "SetModeAndSetpoint"));
            for (String key : actions.keySet()) {
                mergedArguments.addAll(actions.get(key).getArguments());
            }
            if (previousMerged != null) {
                for (ActionParam previousParam : previousMerged.getArguments()) {
                    boolean replaced = false;
                    for (ActionParam newParam : mergedArguments) {
                        if (newParam.name.equals(previousParam.name)) {
                            replaced = true;
                            break;
                        }
                    }
                    if (!replaced) {
                        mergedArguments.add(previousParam);
                    }
                }
            }
            HttpActionData mergedActions = new HttpActionData();
            mergedActions.setDeviceId(deviceComponentManager.getDevice().getDevice().idPK);
            mergedActions.setAction("SetModeAndSetpoint");
            mergedActions.setService("urn:micasaverde-com:serviceId:VeraConnectWWN1");
            mergedActions.setArguments(mergedArguments);
            // Stored under the same identifier removed above, after which every other
            // single-argument entry is dropped as already folded in.
            actions.put(
                    HttpActionData.buildIdentifier(mergedActions.getService(), mergedActions.getAction()), mergedActions);
            removeRedundantActions(actions, mergedActions);
        }
        // With a single entry there is nothing to reconcile. Otherwise a queued mode action either
        // absorbs the setpoints or replaces a combined action built for another mode.
        if (actions.size() > 1) {
            HttpActionData thermostatModeAction = actions.get(com.lordemex.domain.util.ThermostatActions.SET_MODE_TARGET_ACTION);
            if (thermostatModeAction != null) {
                // Returns the first multi-argument entry in HashMap order, which can be the mode
                // action itself (an AutoChangeOver mode action from buildModeAction has three
                // arguments). In that case both modes are read from the same action, they are
                // equal, and nothing changes.
                String coolHeatSetpointAction = findActionWithMultipleArgs(actions);
                if (coolHeatSetpointAction == null) {
                    // No combined action is queued, so the setpoints are folded into the mode
                    // action.
                    resolveModeAndSetpoint(actions, thermostatModeAction);
                } else {
                    String mode = null;
                    ActionParam actionParam = findParam(thermostatModeAction, "NewModeTarget");
                    if (actionParam != null) {
                        mode = actionParam.value;
                    }
                    String previousMode = null;
                    HttpActionData previousAction = actions.get(coolHeatSetpointAction);
                    if (previousAction != null) {
                        actionParam = findParam(previousAction, "NewModeTarget");
                        if (actionParam != null) {
                            previousMode = actionParam.value;
                        }
                    }
                    // A combined action for a different mode is replaced by the new mode's action
                    if (mode != null && previousMode != null
                            && !mode.equalsIgnoreCase(previousMode)) {
                        // Both modes must be present; if either is missing, the combined action
                        // stays. Example: a combined action for CoolOn and a new mode HeatOn
                        // removes the combined entry before folding.
                        actions.remove(coolHeatSetpointAction);
                        resolveModeAndSetpoint(actions, thermostatModeAction);
                    }
                }
            }
        }
    }


    /**
     * Returns the first argument whose name equals paramName exactly (case-sensitive), or null.
     */
    private static ActionParam findParam(HttpActionData actionData, String paramName) {
        ActionParam selectedParam = null;
        for (ActionParam param : actionData.getArguments()) {
            if (param.name.equals(paramName)) {
                selectedParam = param;
                break;
            }
        }
        return selectedParam;
    }


    /**
     * Reads the queued cool SetCurrentSetpoint action only for AutoChangeOver or CoolOn. It
     * prefers NewCoolSetpoint and falls back to NewCurrentSetpoint only when NewCoolSetpoint is
     * absent; otherwise it returns null.
     */
    private static String getCoolSetpoint(HashMap<String, HttpActionData> actionDataMap, String mode) {
        String coolSetpoint = null;
        if ("AutoChangeOver".equalsIgnoreCase(mode) || "CoolOn".equalsIgnoreCase(mode)) {
            HttpActionData actionData = actionDataMap.get(HttpActionData.buildIdentifier(
                    "urn:upnp-org:serviceId:TemperatureSetpoint1_Cool", "SetCurrentSetpoint"));
            if (actionData != null) {
                ActionParam actionParam = findParam(actionData, "NewCoolSetpoint");
                if (actionParam == null) {
                    actionParam = findParam(actionData, "NewCurrentSetpoint");
                    if (actionParam != null) {
                        coolSetpoint = actionParam.value;
                    }
                } else {
                    coolSetpoint = actionParam.value;
                }
            }
        }
        return coolSetpoint;
    }

    /**
     * Same lookup on the heat action for AutoChangeOver or HeatOn, except that it also falls back
     * to NewCurrentSetpoint when NewHeatSetpoint is present with a null value.
     */
    private static String getHeatSetpoint(HashMap<String, HttpActionData> actionDataMap, String mode) {
        String heatSetpoint = null;
        if ("AutoChangeOver".equalsIgnoreCase(mode) || "HeatOn".equalsIgnoreCase(mode)) {
            HttpActionData actionData = actionDataMap.get(HttpActionData.buildIdentifier(
                    "urn:upnp-org:serviceId:TemperatureSetpoint1_Heat", "SetCurrentSetpoint"));
            if (actionData != null) {
                ActionParam actionParam = findParam(actionData, "NewHeatSetpoint");
                if (actionParam != null) {
                    heatSetpoint = actionParam.value;
                }
                if (heatSetpoint == null) {
                    actionParam = findParam(actionData, "NewCurrentSetpoint");
                    if (actionParam != null) {
                        heatSetpoint = actionParam.value;
                    }
                }
            }
        }
        return heatSetpoint;
    }

    /**
     * HashMap iteration order is unspecified, so with several multi-argument entries the returned
     * key is not fixed.
     */
    private static String findActionWithMultipleArgs(HashMap<String, HttpActionData> actionDataMap) {
        for (Map.Entry<String, HttpActionData> entry : actionDataMap.entrySet()) {
            if (entry.getValue().getArguments().size() > 1) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Uses the first NewModeTarget argument: CoolOn in any case gives the cool service, and any
     * other mode, AutoChangeOver and HeatOn included, gives heat. Without a mode argument the cool
     * default stays.
     */
    private static String getSetpointService(List<ActionParam> argumentList) {
        String service = "urn:upnp-org:serviceId:TemperatureSetpoint1_Cool";
        for (ActionParam argument : argumentList) {
            if (argument.name.equals("NewModeTarget")) {
                if (argument.value.equalsIgnoreCase("CoolOn")) {
                    service = "urn:upnp-org:serviceId:TemperatureSetpoint1_Cool";
                } else {
                    service = "urn:upnp-org:serviceId:TemperatureSetpoint1_Heat";
                }
                break;
            }
        }
        return service;
    }


    /**
     * Folds queued setpoints into the mode action by appending to the list returned by its
     * getArguments, then removes every other single-argument entry. That removal also discards a
     * setpoint that does not fit the mode, such as a cool setpoint queued with HeatOn.
     */
    private static void resolveModeAndSetpoint(HashMap<String, HttpActionData> actionDataMap,
                                               HttpActionData modeAction) {
        boolean multipleSetpoint = false;
        List<ActionParam> argumentList = modeAction.getArguments();
        ActionParam actionParam = findParam(modeAction, "NewModeTarget");
        String mode = "";
        if (actionParam != null) {
            mode = actionParam.value;
        }
        boolean autoMode = "AutoChangeOver".equalsIgnoreCase(mode);
        String heatSetpoint = getHeatSetpoint(actionDataMap, mode);
        String coolSetpoint = getCoolSetpoint(actionDataMap, mode);

        // AutoChangeOver needs both values and adds them as NewCoolSetpoint and NewHeatSetpoint;
        // with only one of them nothing is added.
        if (autoMode) {
            if (coolSetpoint != null && heatSetpoint != null) {
                argumentList.add(new ActionParam("NewCoolSetpoint", coolSetpoint));
                argumentList.add(new ActionParam("NewHeatSetpoint", heatSetpoint));
                multipleSetpoint = true;
            }
        } else {
            // Outside AutoChangeOver at most one value is non-null, since HeatOn reads only the
            // heat action and CoolOn only the cool one; an empty or other mode yields neither.
            // Example: HeatOn with a heat NewCurrentSetpoint=21 gives NewModeTarget=HeatOn,
            // NewCurrentSetpoint=21.
            if (heatSetpoint != null) {
                argumentList.add(new ActionParam("NewCurrentSetpoint", heatSetpoint));
                multipleSetpoint = true;
            } else if (coolSetpoint != null) {
                argumentList.add(new ActionParam("NewCurrentSetpoint", coolSetpoint));
                multipleSetpoint = true;
            }
        }
        // The mode action switches to the combined service and action only when a setpoint was
        // added; otherwise it keeps its own.
        if (multipleSetpoint) {
            modeAction.setService("urn:micasaverde-com:serviceId:VeraConnectWWN1");
            modeAction.setAction("SetModeAndSetpoint");
        }
        removeRedundantActions(actionDataMap, modeAction);
    }

    /**
     * Removes every entry that is not equal to mergedActions and has exactly one argument; entries
     * with no arguments or several stay. Removing through the iterator avoids a
     * ConcurrentModificationException during the walk.
     */
    public static void removeRedundantActions(Map<String, HttpActionData> mapData,
                                              HttpActionData mergedActions) {
        for (Iterator<Map.Entry<String, HttpActionData>> iterator = mapData.entrySet().iterator();
             iterator.hasNext(); ) {
            Map.Entry<String, HttpActionData> entry = iterator.next();
            HttpActionData actionData = entry.getValue();
            if (!actionData.equals(mergedActions) && actionData.getArguments().size() == 1) {
                iterator.remove();
            }
        }
    }


    /**
     * Builds one action per recognised argument name, matched ignoring case; other arguments are
     * ignored. Example: NewModeTarget=HeatOn, NewCurrentSetpoint=21 yields SetModeTarget on
     * HVAC_UserOperatingMode1 and SetCurrentSetpoint with NewCurrentSetpoint=21 on the heat
     * service.
     */
    static void dispatchActions(DeviceComponentManager deviceComponentManager,
                                HttpActionData thermostatAction) {
        for (ActionParam param : thermostatAction.getArguments()) {
            String paramName = param.name;
            if (paramName.equalsIgnoreCase("NewModeTarget")) {
                // Queued directly, since buildModeAction never returns null.
                deviceComponentManager.putActionData(buildModeAction(thermostatAction));
            } else if (paramName.equalsIgnoreCase("NewHeatSetpoint")) {
                sendAction(deviceComponentManager, buildSetpointAction(thermostatAction,
                        "urn:upnp-org:serviceId:TemperatureSetpoint1_Heat", paramName));
            } else if (paramName.equalsIgnoreCase("NewCoolSetpoint")) {
                sendAction(deviceComponentManager, buildSetpointAction(thermostatAction,
                        "urn:upnp-org:serviceId:TemperatureSetpoint1_Cool", paramName));
            } else if (paramName.equalsIgnoreCase("NewCurrentSetpoint")) {
                sendAction(deviceComponentManager, buildSetpointAction(thermostatAction,
                        getSetpointService(thermostatAction.getArguments()), paramName));
            }
        }
    }


    /**
     * Only the exact string AutoChangeOver (case-sensitive here) gives SetModeAndSetpoint with
     * empty setpoint placeholders; any other mode gives SetModeTarget. Both results reuse the
     * original NewModeTarget argument and carry the SET_MODE_TARGET_ACTION identifier.
     */
    private static HttpActionData buildModeAction(HttpActionData thermostatAction) {
        HttpActionData httpActionData = new HttpActionData();
        httpActionData.setDeviceId(thermostatAction.getDeviceId());
        List<ActionParam> argumentList = new ArrayList<>();
        String newModeTarget = null;
        ActionParam actionParam = findParam(thermostatAction, "NewModeTarget");
        if (actionParam != null) {
            newModeTarget = actionParam.value;
            argumentList.add(actionParam);
        }
        boolean autoMode = TextUtils.equals(newModeTarget, "AutoChangeOver");
        if (autoMode) {
            httpActionData.setAction("SetModeAndSetpoint");
            httpActionData.setService("urn:micasaverde-com:serviceId:VeraConnectWWN1");
            argumentList.add(new ActionParam("NewHeatSetpoint", ""));
            argumentList.add(new ActionParam("NewCoolSetpoint", ""));
        } else {
            httpActionData.setAction("SetModeTarget");
            httpActionData.setService("urn:upnp-org:serviceId:HVAC_UserOperatingMode1");
        }
        httpActionData.setIdentifier(com.lordemex.domain.util.ThermostatActions.SET_MODE_TARGET_ACTION);
        httpActionData.setArguments(argumentList);
        return httpActionData;
    }

    /**
     * Returns a single-argument SetCurrentSetpoint action that keeps paramName as the argument
     * name, or null when the argument is missing or its value is empty.
     */
    private static HttpActionData buildSetpointAction(HttpActionData thermostatAction, String service,
                                                      String paramName) {
        HttpActionData setpointAction = null;
        ActionParam targetParam = findParam(thermostatAction, paramName);
        String setpoint = null;
        if (targetParam != null) {
            setpoint = targetParam.value;
        }
        if (!TextUtils.isEmpty(setpoint)) {
            setpointAction = new HttpActionData();
            setpointAction.setDeviceId(thermostatAction.getDeviceId());
            setpointAction.setAction("SetCurrentSetpoint");
            setpointAction.setService(service);
            List<ActionParam> actionParams = new ArrayList<>();
            actionParams.add(new ActionParam(paramName, setpoint));
            setpointAction.setArguments(actionParams);
        }
        return setpointAction;
    }
}
