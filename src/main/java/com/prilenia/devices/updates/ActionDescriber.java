/*
 * Turns scene actions into short readable summaries for display. describeSceneAction joins the
 * delay text from describeDelay with the text from describeActions. describeActions groups a
 * scene's actions by device and drops actions that another action of the same device already
 * covers. It passes each remaining action through ActionDescriberLambda back to describeAction,
 * which picks a localized phrase by the action's service id. All text comes from string resources
 * read through the application context, and the class keeps no state beyond its single INSTANCE.
 */
package com.prilenia.devices.updates;

import android.content.Context;

import com.homeautomation.signature.R;
import com.prilenia.application.HomeAutomationApplication;
import com.prilenia.modes.builder.ModeItemBuilder;
import com.prilenia.util2.RgbColorUtils;
import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.ItemsNames;
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.ValueConverterKt;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.HubScenesArgsMap;
import com.lordemex.data.service.mios.models.controller.userdata.device.Device;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpActionData;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpSceneAction;
import com.lordemex.data.service.mios.models.controller.userdata.scene.ActionParam;
import com.lordemex.data.service.mios.ws.atom_device.Item;
import com.lordemex.data.service.mios.ws.atom_device.RgbColor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ActionDescriber {
    /**
     * Single shared instance; the constructor is private, so every caller, ActionDescriberLambda
     * included, goes through it.
     */
    public static final ActionDescriber INSTANCE = new ActionDescriber();

    private ActionDescriber() {
    }

    /**
     * Static entry point that lets ActionDescriberLambda reach the private describeAction; the
     * describer argument is expected to be INSTANCE.
     */
    public static final String describe(ActionDescriber describer, HttpActionData action) {
        return describer.describeAction(action);
    }

    /**
     * Maps one action to its label by matching its service id against a fixed set of services. A
     * null action, or a service that no branch matches, gives an empty string. The Value argument
     * is read once, and a missing Value counts as "0".
     */
    private final String describeAction(HttpActionData action) {
        if (action != null) {
            Device device = DeviceLookup.findDeviceById(action.getDeviceId());
            String value = action.getArgumentsMap().get("Value");
            String valueClean = value != null ? value : "0";
            String service = action.getService();
            // Security sensors read Value as a boolean: true arms and false bypasses.
            if (Intrinsics.areEqual(service, "urn:micasaverde-com:serviceId:SecuritySensor1")) {
                return getResourceString(ValueConverterKt.convertToBoolean(valueClean) ? R.string.ui7_cmd_arm : R.string.ui7_cmd_bypass);
            }
            if (Intrinsics.areEqual(service, "urn:upnp-org:serviceId:SwitchPower1")) {
                // Category 3 with subcategory 7 is handled as a curtain. Category 32 devices take
                // the same open/closed path with the mapping reversed, so an open reading gives
                // the closed label for a curtain and the opened label for category 32.
                boolean isCurtain = device != null && 3 == device.categoryNum && 7 == device.subcategoryNum;
                if ((device != null && 32 == device.categoryNum) || isCurtain) {
                    // Value is first normalised from a boolean form to a numeric string, and a
                    // non-numeric result counts as 0. The boolean reading of Value can still mark
                    // the device open.
                    Integer numericValue = kotlin.text.StringsKt.toIntOrNull(ValueConverterKt.convertValueBooleanInNumericValueString(valueClean));
                    boolean isOpen = (numericValue != null ? numericValue.intValue() : 0) > 0 || ValueConverterKt.convertToBoolean(valueClean);
                    return getResourceString((isCurtain ? isOpen : !isOpen) ? R.string.ui7_general_ucase_closed : R.string.ui7_general_ucase_opened);
                }
                // Any other switch is on when Value parses to a positive integer or
                // convertToBoolean reads it as true. For example, "1" gives on, while "0" gives
                // off unless it reads as true.
                Integer intValue = kotlin.text.StringsKt.toIntOrNull(valueClean);
                boolean isOn = (intValue != null ? intValue.intValue() : 0) > 0 || ValueConverterKt.convertToBoolean(valueClean);
                return getResourceString(isOn ? R.string.ui7_general_on : R.string.ui7_general_off);
            } else if (Intrinsics.areEqual(service, "urn:upnp-org:serviceId:Dimming1")) {
                // Level bounds come from the action's own MaxValue and MinValue arguments,
                // defaulting to 99 and 0.
                String maxLevel = action.getArgumentsMap().get("MaxValue");
                if (maxLevel == null) {
                    maxLevel = "99";
                }
                String minLevel = action.getArgumentsMap().get("MinValue");
                String defaultMinValue = "0";
                if (minLevel != null) {
                    defaultMinValue = minLevel;
                }
                // Value and MaxValue must parse as numbers here. Any level at or above the maximum
                // is shown as 99: Value "150" with MaxValue "100" gives "99", while Value "40"
                // stays "40".
                String newVal = Double.parseDouble(valueClean) >= Double.parseDouble(maxLevel) ? "99" : valueClean;
                Context context = Injection.provideContext();
                // Window coverings in the Graber build get open/close wording instead of a bare
                // level. The item argument's name is looked up so that dimmer-up and dimmer-down
                // items can be worded as well.
                if (context.getResources().getBoolean(R.bool.isGraberFlavor) && Intrinsics.areEqual(device != null ? device.deviceType : null, "urn:schemas-micasaverde-com:device:WindowCovering:1")) {
                    String nameId = null;
                    List<ActionParam> arguments = action.getArguments();
                    if (arguments != null) {
                        ActionParam itemParam = null;
                        for (ActionParam param : arguments) {
                            if (Intrinsics.areEqual(param.name, "item")) {
                                itemParam = param;
                                break;
                            }
                        }
                        if (itemParam != null) {
                            String idItem = itemParam.value;
                            if (idItem != null) {
                                DeviceLookup deviceLookup = new DeviceLookup();
                                String idPk = action.getDeviceId();
                                Item itemFound = deviceLookup.findItemById(idPk, idItem);
                                if (itemFound != null) {
                                    nameId = itemFound.getName();
                                }
                            }
                        }
                    }
                    // 255 is matched on the raw Value before capping, and it reads as the
                    // favourite position.
                    if (Intrinsics.areEqual(valueClean, "255")) {
                        return getResourceString(R.string.ui7_favorite_position);
                    } else if (Intrinsics.areEqual(newVal, maxLevel) || Intrinsics.areEqual(newVal, "99")) {
                        return getResourceString(R.string.ui7_general_ucase_open);
                    } else if (Intrinsics.areEqual(newVal, defaultMinValue)) {
                        return getResourceString(R.string.ui7_general_ucase_close);
                    } else {
                        // A level between the bounds falls back to "<level>% level", for example
                        // "40% level", unless the item is a dimmer-up or dimmer-down item.
                        if (nameId != null) {
                            if (Intrinsics.areEqual(nameId, ItemsNames.DIMMER_UP_ITEM_NAME.getItemName())) {
                                return getResourceString(R.string.ui7_general_ucase_open);
                            } else if (Intrinsics.areEqual(nameId, ItemsNames.DIMMER_DOWN_ITEM_NAME.getItemName())) {
                                return getResourceString(R.string.ui7_general_ucase_close);
                            }
                            StringBuilder sb = new StringBuilder();
                            sb.append(newVal);
                            sb.append("% ");
                            sb.append(getResourceString(R.string.ui7_general_level));
                            return sb.toString();
                        }
                        StringBuilder levelText = new StringBuilder();
                        levelText.append(newVal);
                        levelText.append("% ");
                        levelText.append(getResourceString(R.string.ui7_general_level));
                        return levelText.toString();
                    }
                } else {
                    // Every other dimmable device shows the capped level as a percentage.
                    StringBuilder levelText = new StringBuilder();
                    levelText.append(newVal);
                    levelText.append("% ");
                    levelText.append(getResourceString(R.string.ui7_general_level));
                    return levelText.toString();
                }
            } else if (Intrinsics.areEqual(service, "urn:upnp-org:serviceId:HVAC_UserOperatingMode1")) {
                // Thermostat operating mode is shown as the raw Value text.
                return valueClean;
            } else {
                if (Intrinsics.areEqual(service, "urn:upnp-org:serviceId:TemperatureSetpoint1")) {
                    StringBuilder setpointText = new StringBuilder();
                    // The new setpoint is preferred over the current one, and "0" is used if both
                    // are missing. The degree sign (char 176) is appended, so "21" becomes "21°".
                    String setpoint = action.getArgumentsMap().get("NewCurrentSetpoint");
                    if (setpoint == null) {
                        setpoint = action.getArgumentsMap().get("CurrentSetpoint");
                    }
                    return setpointText.append(setpoint != null ? setpoint : "0").append((char) 176).toString();
                } else if (Intrinsics.areEqual(service, "urn:micasaverde-com:serviceId:DoorLock1")) {
                    // Locks read Value as a boolean: true gives locked and false gives unlocked.
                    return getResourceString(ValueConverterKt.convertToBoolean(valueClean) ? R.string.ui7_general_ucase_locked : R.string.ui7_general_ucase_unlocked);
                } else {
                    if (Intrinsics.areEqual(service, "urn:micasaverde-com:serviceId:Color1")) {
                        // Ready-made color text in newColorTarget wins; otherwise getRgbSummary
                        // formats the raw Value as red, green and blue components.
                        String rgbSummary = action.getArgumentsMap().get("newColorTarget");
                        if (rgbSummary == null) {
                            rgbSummary = getRgbSummary(valueClean);
                        }
                        return getResourceString(R.string.ui8_action_rgb_bulb_set_color) + " " + rgbSummary;
                    } else if (Intrinsics.areEqual(service, ItemsNames.DIMMER_UP_ITEM_NAME.getItemName())) {
                        return getResourceString(R.string.ui7_cmd_open);
                    } else {
                        if (Intrinsics.areEqual(service, ItemsNames.DIMMER_DOWN_ITEM_NAME.getItemName())) {
                            return getResourceString(R.string.ui7_cmd_close);
                        }
                        if (Intrinsics.areEqual(service, ItemsNames.RGB_COLOR_ITEM_NAME.getItemName())) {
                            return getResourceString(R.string.ui8_action_rgb_bulb_set_color);
                        }
                        // The three voice services share one label. Any other service reaches the
                        // house-mode check, and if that fails too, the method ends with the empty
                        // string.
                        if (!Intrinsics.areEqual(service, "voi_google") && !Intrinsics.areEqual(service, "voi_alexa") && !Intrinsics.areEqual(service, "voi_control")) {
                            if (Intrinsics.areEqual(service, HubScenesArgsMap.SET_HOUSE_MODE.getMethodName())) {
                                // Value is turned into a mode type and then into that mode's label
                                // resource.
                                HouseMode.ModeType fromValue = HouseMode.ModeType.fromValue(valueClean);
                                int labelRes = ModeItemBuilder.getModeLabelRes(fromValue);
                                return getResourceString(R.string.ui8_action_set_mode) + " " + getResourceString(labelRes);
                            }
                        } else {
                            StringBuilder voiceCommandText = new StringBuilder();
                            voiceCommandText.append(getResourceString(R.string.ui8_action_send_voice_command));
                            voiceCommandText.append('(');
                            // The first argument's value goes inside the parentheses. With no
                            // argument list, commandValue stays null and StringBuilder appends the
                            // text "null".
                            List<ActionParam> arguments = action.getArguments();
                            String commandValue = null;
                            if (arguments != null) {
                                ActionParam actionParam = arguments.get(0);
                                if (actionParam != null) {
                                    commandValue = actionParam.value;
                                }
                            }
                            voiceCommandText.append(commandValue);
                            voiceCommandText.append(")");
                            return voiceCommandText.toString();
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Any exception while converting Value to an RGB color falls back to the unchanged Value text,
     * so a malformed color still yields a summary.
     */
    private final String getRgbSummary(String value) {
        try {
            RgbColor rgb = ValueConverterKt.toAtomRGBColor(value);
            return RgbColorUtils.Companion.formatRgb(rgb.getRed(), rgb.getGreen(), rgb.getBlue());
        } catch (Exception e) {
            return value;
        }
    }

    /**
     * Every label in this class is read through the application context rather than a context
     * passed in by the caller.
     */
    private final String getResourceString(int stringRes) {
        return HomeAutomationApplication.Companion.getAppContext().getString(stringRes);
    }

    /**
     * Joins the descriptions of a scene's actions with ", " in their original order; null or empty
     * input gives an empty string. Before joining, per-device rules hide actions whose meaning
     * another action of that device already carries.
     */
    public final String describeActions(List<HttpActionData> actions) {
        if (actions == null || actions.isEmpty()) {
            return "";
        }
        // LinkedHashMap keeps devices in first-seen order, and each list holds that device's
        // actions in input order.
        Map<String, List<HttpActionData>> secListMap = new LinkedHashMap<>();
        for (HttpActionData actionItem : actions) {
            String deviceId = actionItem.getDeviceId();
            List<HttpActionData> list = secListMap.get(deviceId);
            if (list == null) {
                list = new ArrayList<>();
                secListMap.put(deviceId, list);
            }
            list.add(actionItem);
        }
        // Actions left out of the summary because another action of the same device already describes them
        List<HttpActionData> hiddenActions = new ArrayList<>();
        // When a device has both a Dimming1 and a SwitchPower1 action, its first SwitchPower1
        // action is hidden. For example, [power on, dim 40] for one device shows only "40% level".
        for (List<HttpActionData> deviceActions : secListMap.values()) {
            boolean foundDimmingService = false;
            for (HttpActionData deviceAction : deviceActions) {
                if (Intrinsics.areEqual(deviceAction.getService(), "urn:upnp-org:serviceId:Dimming1")) {
                    foundDimmingService = true;
                    break;
                }
            }
            if (foundDimmingService) {
                boolean foundPowerService = false;
                for (HttpActionData deviceAction : deviceActions) {
                    if (Intrinsics.areEqual(deviceAction.getService(), "urn:upnp-org:serviceId:SwitchPower1")) {
                        foundPowerService = true;
                        break;
                    }
                }
                if (foundPowerService) {
                    for (HttpActionData deviceAction : deviceActions) {
                        if (Intrinsics.areEqual(deviceAction.getService(), "urn:upnp-org:serviceId:SwitchPower1")) {
                            hiddenActions.add(deviceAction);
                            break;
                        }
                    }
                }
            }
            // Only the device's first operating-mode action is checked. If its Value contains
            // lowercase "off" (the match is case-sensitive), the device's first setpoint action is
            // hidden.
            HttpActionData thermostatOperationAction = null;
            for (HttpActionData deviceAction : deviceActions) {
                if (Intrinsics.areEqual(deviceAction.getService(), "urn:upnp-org:serviceId:HVAC_UserOperatingMode1")) {
                    thermostatOperationAction = deviceAction;
                    break;
                }
            }
            if (thermostatOperationAction != null && thermostatOperationAction.getArgumentsMap().get("Value") != null && kotlin.text.StringsKt.contains(thermostatOperationAction.getArgumentsMap().get("Value"), "off", false)) {
                for (HttpActionData deviceAction : deviceActions) {
                    if (Intrinsics.areEqual(deviceAction.getService(), "urn:upnp-org:serviceId:TemperatureSetpoint1")) {
                        hiddenActions.add(deviceAction);
                        break;
                    }
                }
            }
        }
        // Filtering walks the original list rather than the map, so the output keeps the caller's
        // order across devices.
        Collection<HttpActionData> filteredActions = new ArrayList<>();
        for (HttpActionData actionItem : actions) {
            if (!hiddenActions.contains(actionItem)) {
                filteredActions.add(actionItem);
            }
        }
        // A limit of -1 means no truncation, and each element is rendered by
        // ActionDescriberLambda.
        return kotlin.collections.CollectionsKt.joinToString(filteredActions, ", ", "", "", -1, "...", ActionDescriberLambda.INSTANCE);
    }

    /**
     * Zero gives the "immediately" text plus a space. Otherwise the "wait for" text is followed by
     * only the non-zero hour, minute and second parts, each with a trailing space. For example,
     * 3725 gives 1 hour (3725/3600), 2 minutes (125/60) and 5 seconds (3725%60). A negative delay
     * yields no parts, leaving just the wait text.
     */
    public final String describeDelay(int delaySeconds) {
        StringBuilder strResult = new StringBuilder();
        if (delaySeconds == 0) {
            strResult.append(getResourceString(R.string.ui7_scenes_step_two_delay_immediately));
            strResult.append(" ");
        } else {
            strResult.append(getResourceString(R.string.ui7_scenes_step_two_delay_wait_for_simple));
            strResult.append(" ");
            int hours = delaySeconds / 3600;
            if (hours > 0) {
                strResult.append(hours);
                strResult.append(INSTANCE.getResourceString(R.string.ui7_general_abbr_hour));
                strResult.append(" ");
            }
            int minutes = (delaySeconds % 3600) / 60;
            if (minutes > 0) {
                strResult.append(minutes);
                strResult.append(INSTANCE.getResourceString(R.string.ui7_general_abbr_minute));
                strResult.append(" ");
            }
            int seconds = delaySeconds % 60;
            if (seconds > 0) {
                strResult.append(seconds);
                strResult.append(INSTANCE.getResourceString(R.string.ui7_general_abbr_second));
                strResult.append(" ");
            }
        }
        return strResult.toString();
    }

    /**
     * The delay text already ends with a space, so the result reads "<delay> <and then>
     * <actions>". A null scene action gives an empty string.
     */
    public final String describeSceneAction(HttpSceneAction sceneAction) {
        if (sceneAction != null) {
            return INSTANCE.describeDelay(sceneAction.getDelay())
                    + INSTANCE.getResourceString(R.string.ui7_scenes_step_two_and_then_simple) + " "
                    + INSTANCE.describeActions(sceneAction.getActions());
        }
        return "";
    }
}
