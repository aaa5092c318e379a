/*
 * Converts between a device's control components and the HTTP action data sent to the controller,
 * in both directions. buildActionMap walks the device's components and fills a fresh
 * HttpActionData for each one through a helper chosen by type. Each result with a non-empty action
 * is keyed by its service/action identifier. The thermostat, Samsung appliance and voice-control
 * helpers write into the shared actions field themselves, under their own keys. The static
 * applyComponent works the other way: given such a map, it looks up the entry for each component
 * or child and hands it over through setActionData. The static methods touch no instance state,
 * while the instance helpers rely on buildActionMap having just created the actions map.
 */
package com.prilenia.devices.updates;

import android.text.TextUtils;

import com.prilenia.devices.components.DeviceAlarmPartitionComponent;
import com.prilenia.devices.components.DeviceArcComponent;
import com.prilenia.devices.components.DeviceButtonComponent;
import com.prilenia.devices.components.DeviceCameraComponent;
import com.prilenia.devices.components.DeviceColorPickerComponent;
import com.prilenia.devices.components.DeviceComponentManager;
import com.prilenia.devices.components.DeviceControlComponent;
import com.prilenia.devices.components.DeviceCustomControlComponent;
import com.prilenia.devices.components.DeviceDomeSirenComponent;
import com.prilenia.devices.components.DeviceQubinoComponent;
import com.prilenia.devices.components.DeviceRelayComponent;
import com.prilenia.devices.components.DeviceSamsungApplianceComponent;
import com.prilenia.devices.components.DeviceSamsungCleanerComponent;
import com.prilenia.devices.components.DeviceSelectComponent;
import com.prilenia.devices.components.DeviceSliderComponent;
import com.prilenia.devices.components.DeviceSwitchComponent;
import com.prilenia.devices.components.DeviceThermostatComponent;
import com.prilenia.devices.components.DeviceWindowCovComponent;
import com.prilenia.devices.components.NestHomeAwayComponent;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpActionData;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.ControlStateCommand;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.ControlStateCommandParametersItem;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl;
import com.lordemex.data.service.mios.models.controller.userdata.scene.ActionParam;
import com.lordemex.domain.util.ThermostatActions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeviceActionBuilder {

    /**
     * Holds the map being built by the current buildActionMap call and is also its return value.
     * Each call replaces it with a new map, so a map returned earlier is not changed by a later
     * build.
     */
    protected HashMap<String, HttpActionData> actions;

    /**
     * Dispatches on the component's runtime type, checking custom controls before the
     * single-control types, and attaches the matching map entry. A button is only matched while it
     * reports isUpdated(). A select component uses the same service/action lookup as a slider. A
     * component of any other type is left untouched.
     */
    public static void applyComponent(DeviceControlComponent component, HashMap<String, HttpActionData> actionsMap) {
        if (component instanceof DeviceCustomControlComponent) {
            applyCustomControl(component, actionsMap);
        } else if (component instanceof DeviceButtonComponent) {
            if (component.isUpdated()) {
                applyButtonFromMap((DeviceButtonComponent) component, actionsMap);
            }
        } else if (component instanceof DeviceSwitchComponent) {
            applySwitchFromMap((DeviceSwitchComponent) component, actionsMap);
        } else if (component instanceof DeviceSliderComponent) {
            applySliderFromMap(component, actionsMap);
        } else if (component instanceof DeviceColorPickerComponent) {
            applyColorPickerFromMap(component, actionsMap);
        } else if (component instanceof DeviceSelectComponent) {
            applySliderFromMap(component, actionsMap);
        }
    }

    /**
     * Adds a fallback SetModeAndSetpoint action, with NewCurrentSetpoint set to -1, for whichever
     * of the cool and heat setpoint keys is missing. This only happens when a mode-target action
     * is present. When both keys are missing, one instance is shared by both. Example: a map
     * holding the mode-target and cool-setpoint keys gains only the heat-setpoint key.
     */
    private static void addSetpointActions(DeviceControlComponent component, HashMap<String, HttpActionData> actionsMap) {

        boolean needsCool = !actionsMap.containsKey(ThermostatActions.SET_COOL_SETPOINT_ACTION);
        boolean needsHeat = !actionsMap.containsKey(ThermostatActions.SET_HEAT_SETPOINT_ACTION);

        if (actionsMap.containsKey(ThermostatActions.SET_MODE_TARGET_ACTION) && (needsCool || needsHeat)) {
            HttpActionData apiAction = new HttpActionData();
            List<ActionParam> args = new ArrayList<>(0);
            args.add(new ActionParam("NewCurrentSetpoint", "-1"));
            apiAction.setDeviceId(component.getDevice().getDevice().idPK);
            apiAction.setAction("SetModeAndSetpoint");
            apiAction.setService("urn:micasaverde-com:serviceId:VeraConnectWWN1");
            apiAction.setArguments(args);

            if (needsCool) {
                actionsMap.put(ThermostatActions.SET_COOL_SETPOINT_ACTION, apiAction);
            }
            if (needsHeat) {
                actionsMap.put(ThermostatActions.SET_HEAT_SETPOINT_ACTION, apiAction);
            }
        }
    }

    /**
     * Starts an action that carries only the component's device id. Callers treat an action that
     * is still empty after the helpers ran as nothing to send, and do not store it.
     */
    public static HttpActionData createActionData(DeviceControlComponent component) {
        HttpActionData apiAction = new HttpActionData();
        apiAction.setDeviceId(component.getDevice().getDevice().idPK);
        return apiAction;
    }

    /**
     * Copies every command parameter except the one named Value, because the caller supplies that
     * one itself with the current reading. A null list, or a parameter with a null name, throws.
     */
    private ArrayList<ActionParam> toActionParams(List<ControlStateCommandParametersItem> params) {
        ArrayList<ActionParam> list = new ArrayList<>();

        for (ControlStateCommandParametersItem parametersItem : params) {

            if (!parametersItem.name.equals("Value")) {
                list.add(new ActionParam(parametersItem.name, parametersItem.value));
            }
        }
        return list;
    }

    /**
     * Applies every updated button child into the same action, so when several are updated the
     * last one in child order wins.
     */
    private void applyAlarmPartition(HttpActionData apiAction, DeviceControlComponent component) {
        for (DeviceControlComponent child : ((DeviceAlarmPartitionComponent) component).getChildren()) {
            if (child instanceof DeviceButtonComponent) {
                if (((DeviceButtonComponent) child).isUpdated()) {
                    applyButtonCommand(apiAction, (DeviceButtonComponent) child);
                }
            }
        }
    }

    /**
     * Overwrites the action, service and arguments with the command of the button's control state,
     * discarding whatever an earlier child set.
     */
    private void applyButtonCommand(HttpActionData apiAction, DeviceButtonComponent component) {
        ControlStateCommand command = component.getControlState().controlStateCommand;

        apiAction.setAction(command.action);
        apiAction.setService(command.service);
        apiAction.setArguments(HttpActionData.buildArguments(command.parameters));
    }

    /**
     * Uses only the first button child whose control code is camera_take_snapshot, compared
     * without case. Children with a null code are skipped. When none matches, the action stays
     * empty and buildActionMap stores nothing.
     */
    private void applyCameraSnapshot(HttpActionData apiAction, DeviceControlComponent component) {
        for (DeviceControlComponent child : ((DeviceCameraComponent) component).getChildren()) {
            if (child instanceof DeviceButtonComponent) {
                if (((DeviceButtonComponent) child).getControlState().controlCode != null) {
                    if (((DeviceButtonComponent) child).getControlState().controlCode.equalsIgnoreCase("camera_take_snapshot")) {
                        applyButtonCommand(apiAction, (DeviceButtonComponent) child);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Builds the color command in two steps. First, the parameters of each static control whose
     * type matches this component's control type become the base arguments. Then the argument
     * carrying the value is replaced by the component's RGB text. The value's argument name starts
     * as the display variable. On a match it becomes Value on new firmware; on old firmware it
     * becomes the command's actionArgumentName when the command has no parameters, or else its
     * first parameter's name.
     */
    private void applyColorPicker(HttpActionData apiAction, DeviceControlComponent component) {
        DeviceColorPickerComponent colorComponent = (DeviceColorPickerComponent) component;
        List<DeviceControl> deviceControls = colorComponent.getDevice().getStaticDataItem().tab.control;
        List<ActionParam> arguments = new ArrayList<>(0);
        String value = colorComponent.getControlState().display.variable;

        // Every matching control appends its parameters, so several matches add up their arguments
        // and the last match decides the value name.
        for (DeviceControl control : deviceControls) {
            if (control.controlType != null) {
                if (control.controlType.equalsIgnoreCase(colorComponent.getDeviceControl().controlType)) {
                    // Only the first state's command is read, so a matching control with no states
                    // throws.
                    ControlStateCommand command = control.states.get(0).controlStateCommand;
                    List<ControlStateCommandParametersItem> methodArguments = command.parameters;

                    arguments.addAll(HttpActionData.buildArguments(methodArguments));

                    if (ControllerChecks.INSTANCE.isNewFirmware()) {
                        value = "Value";
                    } else {
                        if (methodArguments.isEmpty()) {
                            value = command.actionArgumentName;
                        } else {
                            value = methodArguments.get(0).name;
                        }
                    }
                }
            }
        }

        // Drops the first argument already using the value name, so the RGB text is not sent twice
        // under that name. Example: base arguments [A=0, B=1] with value name A end as [B=1, A=rgb
        // text].
        for (int i = 0; i < arguments.size(); i++) {
            if (arguments.get(i).name.equals(value)) {
                arguments.remove(i);
                break;
            }
        }
        arguments.add(new ActionParam(value, colorComponent.getRgbText()));


        // The action and service come from the component's own control state, not from the matched
        // static control.
        apiAction.setAction(colorComponent.getControlState().controlStateCommand.action);
        apiAction.setService(colorComponent.getControlState().controlStateCommand.service);
        apiAction.setArguments(arguments);
    }

    /**
     * Builds a setpoint command whose value is the NewCurrentSetpoint parameter of the arc's
     * command, or -1 when that parameter is absent. Example: a NewCurrentSetpoint parameter with
     * value 21 gives an argument named after the display variable with value 21. That argument is
     * appended after the other non-Value parameters.
     */
    private void applyArc(HttpActionData apiAction, DeviceControlComponent component) {
        DeviceArcComponent arcComponent = (DeviceArcComponent) component;
        List<ActionParam> args = new ArrayList<>(0);
        String arcValue = "-1";

        if (component.getControlState() != null && component.getControlState().controlStateCommand != null) {
            ControlStateCommandParametersItem parameter = component.getControlState().controlStateCommand.getParameter("NewCurrentSetpoint");

            if (parameter != null) {
                arcValue = parameter.value;
            }
        }

        args.addAll(toActionParams(arcComponent.getControlState().controlStateCommand.parameters));
        args.add(new ActionParam(arcComponent.getControlState().display.variable, arcValue));

        apiAction.setAction(arcComponent.getControlState().controlStateCommand.action);
        apiAction.setService(arcComponent.getControlState().controlStateCommand.service);
        apiAction.setArguments(args);

    }

    /**
     * Prefers the first updated button child. When none is updated, it falls back to the first
     * button child, so a siren with any button child always yields a command.
     */
    private void applyDomeSiren(HttpActionData apiAction, DeviceDomeSirenComponent component) {
        DeviceButtonComponent buttonComponent = null;

        for (DeviceControlComponent child : component.getChildren()) {
            if (child instanceof DeviceButtonComponent) {
                if (child.isUpdated()) {
                    buttonComponent = (DeviceButtonComponent) child;
                    break;
                }

                // Only the first button seen is kept as the fallback, because later ones find it
                // already set.
                if (buttonComponent == null) {
                    buttonComponent = (DeviceButtonComponent) child;
                }
            }
        }

        if (buttonComponent != null) {
            applyButtonCommand(apiAction, buttonComponent);
        }
    }

    /**
     * Unlike the siren, only an updated button child is used. When none is updated, the action
     * stays empty and nothing is stored.
     */
    private void applyNestHomeAway(HttpActionData apiAction, NestHomeAwayComponent component) {
        DeviceButtonComponent buttonComponent = null;

        for (DeviceControlComponent child : component.getChildren()) {
            if (child instanceof DeviceButtonComponent) {
                if (child.isUpdated()) {
                    buttonComponent = (DeviceButtonComponent) child;
                    break;
                }
            }
        }

        if (buttonComponent != null) {
            applyButtonCommand(apiAction, buttonComponent);
        }
    }

    /**
     * Uses only the first button child whose control code is mode_confort, compared without case.
     * When none matches, nothing is stored.
     */
    private void applyQubinoMode(HttpActionData apiAction, DeviceControlComponent component) {
        for (DeviceControlComponent child : ((DeviceQubinoComponent) component).getChildren()) {
            if (child instanceof DeviceButtonComponent) {
                if (((DeviceButtonComponent) child).getControlState().controlCode != null) {
                    if (((DeviceButtonComponent) child).getControlState().controlCode.equalsIgnoreCase("mode_confort")) {
                        applyButtonCommand(apiAction, (DeviceButtonComponent) child);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Stores one action for each child that yields a command. Each child is applied into the
     * current action; once that action has a name, it is put into actions and replaced by a fresh
     * one for the next child. The caller's action object is the first of these, which is why
     * buildActionMap skips storing it again.
     */
    private void applySamsungAppliance(HttpActionData apiAction, DeviceControlComponent component) {
        DeviceCustomControlComponent parent = (DeviceSamsungApplianceComponent) component;
        for (DeviceControlComponent child : parent.getChildren()) {
            if (child instanceof DeviceSwitchComponent) {
                applySwitch(apiAction, (DeviceSwitchComponent) child);
            }
            if (child instanceof DeviceButtonComponent) {
                if (((DeviceButtonComponent) child).isUpdated()) {
                    applyButtonCommand(apiAction, (DeviceButtonComponent) child);
                }
            }

            if (child instanceof DeviceSliderComponent) {
                applySlider(apiAction, (DeviceSliderComponent) child);
            }

            // A child that set no action, such as a button that is not updated or a switch without
            // a command, leaves the same object for the next child.
            if (!TextUtils.isEmpty(apiAction.getAction())) {
                if (parent instanceof DeviceSamsungCleanerComponent) {
                    // Cleaner commands are keyed by the text of their argument list, so several
                    // commands that share a service and action do not overwrite each other. Other
                    // appliances keep one entry per service/action pair, and the last child wins.
                    actions.put(apiAction.getArguments().toString(), apiAction);
                } else {
                    actions.put(HttpActionData.buildIdentifier(apiAction.getService(), apiAction.getAction()), apiAction);
                }

                apiAction = createActionData(component);
            }
        }
    }

    /**
     * Sends the selected scene id as the only argument. It is named after the first parameter of
     * the last static control whose type matches this component's, or after the display variable
     * when nothing matches. A matching command with no parameters throws.
     */
    private void applySelect(HttpActionData apiAction, DeviceControlComponent component) {
        DeviceSelectComponent select = (DeviceSelectComponent) component;
        List<DeviceControl> deviceControls = select.getDevice().getStaticDataItem().tab.control;
        List<ActionParam> arguments = new ArrayList<>(0);
        String value = select.getControlState().display.variable;

        for (DeviceControl control : deviceControls) {
            if (control.controlType != null) {
                if (control.controlType.equalsIgnoreCase(select.getDeviceControl().controlType)) {
                    ControlStateCommand command = control.states.get(0).controlStateCommand;
                    List<ControlStateCommandParametersItem> methodArguments = command.parameters;

                    value = methodArguments.get(0).name;
                }
            }
        }

        arguments.add(new ActionParam(value, String.valueOf(select.getSceneId())));

        apiAction.setAction(select.getControlState().controlStateCommand.action);
        apiAction.setService(select.getControlState().controlStateCommand.service);
        apiAction.setArguments(arguments);
    }

    /**
     * Follows the same scheme as the color picker, with two differences: on old firmware the value
     * is always named after the first parameter, and the value is the slider's position. Example:
     * base arguments [X=0, Y=5], value name X and slider value 40 give [Y=5, X=40].
     */
    private void applySlider(HttpActionData apiAction, DeviceControlComponent component) {
        DeviceSliderComponent slider = (DeviceSliderComponent) component;
        List<DeviceControl> deviceControls = slider.getDevice().getStaticDataItem().tab.control;
        List<ActionParam> arguments = new ArrayList<>(0);
        String value = slider.getControlState().display.variable;

        for (DeviceControl control : deviceControls) {
            if (control.controlType != null) {
                if (control.controlType.equalsIgnoreCase(slider.getDeviceControl().controlType)) {
                    ControlStateCommand command = control.states.get(0).controlStateCommand;
                    List<ControlStateCommandParametersItem> methodArguments = command.parameters;

                    arguments.addAll(HttpActionData.buildArguments(methodArguments));

                    if (ControllerChecks.INSTANCE.isNewFirmware()) {
                        value = "Value";
                    } else {
                        // On old firmware, a matching command with no parameters throws here.
                        value = methodArguments.get(0).name;
                    }
                }
            }
        }

        for (int i = 0; i < arguments.size(); i++) {
            if (arguments.get(i).name.equals(value)) {
                arguments.remove(i);
                break;
            }
        }

        arguments.add(new ActionParam(value, String.valueOf(slider.getValue())));

        apiAction.setAction(slider.getControlState().controlStateCommand.action);
        apiAction.setService(slider.getControlState().controlStateCommand.service);
        apiAction.setArguments(arguments);
    }

    /**
     * Leaves the action untouched when the switch has no command, so a fresh action stays empty
     * and is not stored.
     */
    private void applySwitch(HttpActionData action, DeviceSwitchComponent component) {
        if (component.getCommand() != null) {
            action.setAction(component.getCommand().action);
            action.setService(component.getCommand().service);
            action.setArguments(HttpActionData.buildArguments(component.getCommand().parameters));
        }
    }

    /**
     * Creates and stores one action per child itself, using the parent's device id. The action
     * that buildActionMap passed in for the thermostat stays empty and is not stored. An updated
     * button is stored under the mode-target key, which applyButtonFromMap falls back to. Slider
     * and arc actions are stored under whatever identifier the action reports.
     */
    private void applyThermostat(DeviceControlComponent component) {
        for (DeviceControlComponent child : ((DeviceThermostatComponent) component).getChildren()) {
            HttpActionData apiAction = createActionData(component);

            if (child instanceof DeviceButtonComponent) {
                if (((DeviceButtonComponent) child).isUpdated()) {
                    applyButtonCommand(apiAction, (DeviceButtonComponent) child);
                    apiAction.setIdentifier(ThermostatActions.SET_MODE_TARGET_ACTION);
                }

            } else if (child instanceof DeviceSliderComponent) {
                applySlider(apiAction, (DeviceSliderComponent) child);
            } else if (child instanceof DeviceArcComponent) {
                applyArc(apiAction, child);
            }

            // A child that produced nothing, such as a button that is not updated, leaves its
            // action empty, and that action is skipped.
            if (!TextUtils.isEmpty(apiAction.getAction())) {
                actions.put(apiAction.getIdentifier(), apiAction);
            }
        }
    }

    /**
     * Adds one action whose service and action are both the device type, or voi_control when the
     * type is null. It has a single text argument with an empty value and is keyed by the
     * identifier built from that pair.
     */
    private void addVoiceControl(DeviceComponentManager componentManager) {

        HttpActionData apiAction = new HttpActionData();
        HttpDevice apiDevice = componentManager.getDevice().getDevice();

        apiAction.setDeviceId(apiDevice.idPK);
        String action = apiDevice.deviceType == null ? "voi_control" : apiDevice.deviceType;
        apiAction.setIdentifier(HttpActionData.buildIdentifier(action, action));

        apiAction.setAction(action);
        apiAction.setService(action);

        List<ActionParam> params = new ArrayList<>();
        params.add(new ActionParam("text", ""));
        apiAction.setArguments(params);

        actions.put(apiAction.getIdentifier(), apiAction);
    }

    /**
     * Only the first slider child is applied; the other children are ignored.
     */
    private void applyWindowCovering(HttpActionData apiAction, DeviceControlComponent component) {
        for (DeviceControlComponent child : ((DeviceWindowCovComponent) component).getChildren()) {
            if (child instanceof DeviceSliderComponent) {
                applySlider(apiAction, child);

                break;
            }
        }
    }

    /**
     * Looks the arc up by its command's service/action identifier. When that entry is absent but a
     * mode-target action exists, it attaches a new SetModeAndSetpoint action with
     * NewCurrentSetpoint -1, without putting it into the map. With neither, the component keeps
     * its current action data, unlike the slider and color picker lookups, which set null.
     */
    private static void applyArcFromMap(DeviceControlComponent slider, HashMap<String, HttpActionData> actionsMap) {
        ControlStateCommand command = slider.getControlState().controlStateCommand;
        String identifier = HttpActionData.buildIdentifier(command.service, command.action);

        HttpActionData httpAction = actionsMap.get(identifier);

        if (httpAction == null && actionsMap.containsKey(ThermostatActions.SET_MODE_TARGET_ACTION)) {
            httpAction = new HttpActionData();
            List<ActionParam> args = new ArrayList<>(0);
            args.add(new ActionParam("NewCurrentSetpoint", "-1"));
            httpAction.setDeviceId(slider.getDevice().getDevice().idPK);
            httpAction.setAction("SetModeAndSetpoint");
            httpAction.setService("urn:micasaverde-com:serviceId:VeraConnectWWN1");
            httpAction.setArguments(args);
        }

        if (httpAction != null) {
            slider.setActionData(httpAction);
        }
    }

    /**
     * Falls back to the mode-target entry when the button's own identifier is missing. When both
     * are missing, null is set.
     */
    private static void applyButtonFromMap(DeviceControlComponent button, HashMap<String, HttpActionData> actionsMap) {
        HttpActionData httpAction = actionsMap.get(button.getIdentifier());

        if (httpAction == null) {
            httpAction = actionsMap.get(ThermostatActions.SET_MODE_TARGET_ACTION);
        }

        button.setActionData(httpAction);
    }

    /**
     * Sets whatever the service/action lookup returns, including null.
     */
    private static void applyColorPickerFromMap(DeviceControlComponent colorPicker, HashMap<String, HttpActionData> actionsMap) {
        ControlStateCommand command = colorPicker.getControlState().controlStateCommand;
        String identifier = HttpActionData.buildIdentifier(command.service, command.action);

        HttpActionData httpAction = actionsMap.get(identifier);

        colorPicker.setActionData(httpAction);
    }

    /**
     * Routes each custom control's children to the lookup for their type. Thermostats first get
     * the fallback setpoint entries. Samsung cleaners resolve each child through up to three
     * lookups in turn.
     */
    private static void applyCustomControl(DeviceControlComponent custom, HashMap<String, HttpActionData> actionsMap) {
        if (custom instanceof DeviceSamsungCleanerComponent) {
            HttpActionData httpAction = null;
            // The counter is shared across children and never reset, so the keys 0 and 1 are each
            // tried at most once in total. Example: with both keys present and three children that
            // match nothing else, the children get the entries at 0 and 1, and then null.
            int i = 0;
            for (DeviceControlComponent child : ((DeviceCustomControlComponent) custom).getChildren()) {
                httpAction = actionsMap.get(HttpActionData.buildIdentifier(child.getControlState().controlStateCommand.service, child.getControlState().controlStateCommand.action));

                if (httpAction == null) {
                    // Try the arguments bundle
                    httpAction = actionsMap.get(child.getControlState().controlStateCommand.parameters.toString());
                }

                // Fall back to the actions stored under the keys "0" and "1"
                while (httpAction == null && i <= 1) {
                    httpAction = actionsMap.get(i + "");
                    i++;
                }

                // A child with no match at all gets null.
                child.setActionData(httpAction);
            }

        } else if (custom instanceof DeviceThermostatComponent) {
            // Adds the fallback setpoint entries before the children are matched, so the lookups
            // below can see them.
            addSetpointActions(custom, actionsMap);

            for (DeviceControlComponent child : ((DeviceCustomControlComponent) custom).getChildren()) {
                if (child instanceof DeviceButtonComponent) {
                    applyButtonFromMap(child, actionsMap);
                } else if (child instanceof DeviceArcComponent) {
                    applyArcFromMap(child, actionsMap);
                }
            }

        } else {
            for (DeviceControlComponent child : ((DeviceCustomControlComponent) custom).getChildren()) {
                if (child instanceof DeviceSwitchComponent) {
                    applySwitchFromMap((DeviceSwitchComponent) child, actionsMap);
                } else if (child instanceof DeviceButtonComponent) {
                    applyButtonFromMap(child, actionsMap);
                } else if (child instanceof DeviceSliderComponent) {
                    applySliderFromMap(child, actionsMap);
                } else if (child instanceof DeviceArcComponent) {
                    applyArcFromMap(child, actionsMap);
                }
            }
        }
    }

    /**
     * Serves both sliders and select components; a missing entry sets null.
     */
    private static void applySliderFromMap(DeviceControlComponent slider, HashMap<String, HttpActionData> actionsMap) {
        ControlStateCommand command = slider.getControlState().controlStateCommand;
        String identifier = HttpActionData.buildIdentifier(command.service, command.action);

        HttpActionData httpAction = actionsMap.get(identifier);

        slider.setActionData(httpAction);
    }

    /**
     * A switch without a command is skipped and keeps its current action data.
     */
    private static void applySwitchFromMap(DeviceSwitchComponent component, HashMap<String, HttpActionData> actionsMap) {
        ControlStateCommand command = component.getCommand();
        if (command != null) {
            String identifier = HttpActionData.buildIdentifier(command.service, command.action);

            HttpActionData httpAction = actionsMap.get(identifier);

            component.setActionData(httpAction);
        }
    }

    /**
     * Returns an empty map for undefined devices, except the one thermostat device type named
     * here. A null deviceType matches no device type.
     */
    public HashMap<String, HttpActionData> buildActionMap(DeviceComponentManager component) {

        // Starts a new map on every call, so a map returned earlier is not modified by later
        // builds.
        actions = new HashMap<>();
        if (!component.isDefinedDevice() &&
                !"urn:schemas-orangelabs-com:device:OrangeLabs_NETATMO_THERMOSTAT:1".equalsIgnoreCase(component.getDevice().getDevice().deviceType)) {
            return actions;
        }

        // For this thermostat type, the pending action is prepared before the components are
        // walked.
        if ("urn:schemas-orangelabs-com:device:OrangeLabs_NETATMO_THERMOSTAT:1".equalsIgnoreCase(component.getDevice().getDevice().deviceType)) {
            prepareHomeData(component);
        }

        // Voice control is added first, so a component action with the same identifier would
        // replace it.
        if (component.isVoiceAssistant()) {
            addVoiceControl(component);
        }

        // Each component gets a fresh action from its type's helper. Actions with a non-empty name
        // are keyed by service/action, so a later component that produces the same pair overwrites
        // an earlier one.
        for (DeviceControlComponent componentControl : component.getControlComponents()) {
            HttpActionData apiAction = createActionData(componentControl);

            if (componentControl instanceof DeviceCustomControlComponent) {
                if (componentControl instanceof DeviceCameraComponent) {
                    applyCameraSnapshot(apiAction, componentControl);
                } else if (componentControl instanceof DeviceThermostatComponent) {
                    applyThermostat(componentControl);
                } else if (componentControl instanceof DeviceWindowCovComponent) {
                    applyWindowCovering(apiAction, componentControl);
                } else if (componentControl instanceof DeviceAlarmPartitionComponent) {
                    applyAlarmPartition(apiAction, componentControl);
                } else if (componentControl instanceof DeviceQubinoComponent) {
                    applyQubinoMode(apiAction, componentControl);
                } else if (componentControl instanceof DeviceSamsungApplianceComponent) {
                    applySamsungAppliance(apiAction, componentControl);
                } else if (componentControl instanceof DeviceDomeSirenComponent) {
                    applyDomeSiren(apiAction, (DeviceDomeSirenComponent) componentControl);
                } else if (componentControl instanceof NestHomeAwayComponent) {
                    applyNestHomeAway(apiAction, (NestHomeAwayComponent) componentControl);
                } else if (componentControl instanceof DeviceRelayComponent) {
                    DeviceRelayComponent relayComponent = (DeviceRelayComponent) componentControl;

                    // Every button child is applied into the same action, updated or not, so the
                    // last one wins.
                    if (relayComponent.getChildren() != null) {
                        for (DeviceControlComponent controlComponent : relayComponent.getChildren()) {
                            if (controlComponent instanceof DeviceButtonComponent) {
                                applyButtonCommand(apiAction, (DeviceButtonComponent) controlComponent);
                            }
                        }
                    }
                }

            } else if (componentControl instanceof DeviceButtonComponent) {
                // A standalone button is only sent once it reports an update.
                if (componentControl.isUpdated()) {
                    applyButtonCommand(apiAction, (DeviceButtonComponent) componentControl);
                }
            } else if (componentControl instanceof DeviceSwitchComponent) {
                applySwitch(apiAction, (DeviceSwitchComponent) componentControl);
            } else if (componentControl instanceof DeviceSliderComponent) {
                applySlider(apiAction, componentControl);
            } else if (componentControl instanceof DeviceColorPickerComponent) {
                applyColorPicker(apiAction, componentControl);
            } else if (componentControl instanceof DeviceSelectComponent) {
                applySelect(apiAction, componentControl);
            }

            // Samsung appliances are excluded because applySamsungAppliance has already stored its
            // own entries under its own keys, including this first action object.
            if (!TextUtils.isEmpty(apiAction.getAction()) && !(componentControl instanceof DeviceSamsungApplianceComponent)) {
                actions.put(HttpActionData.buildIdentifier(apiAction.getService(), apiAction.getAction()), apiAction);
            }
        }

        return actions;
    }

    /**
     * Sets the holder's pending action only while the holder is empty. A Netatmo thermostat action
     * is built when the component has no actions yet; otherwise null is stored.
     */
    protected void prepareHomeData(DeviceComponentManager component) {
        HttpActionData actionData = null;
        if (PendingActionHolder.getInstance().getActionData() == null) {
            if (component.getActions() == null) {
                actionData = NetatmoActionBuilder.buildThermostatAction(component);
            }
            PendingActionHolder.getInstance().setActionData(actionData);

        } else {
            actionData = PendingActionHolder.getInstance().getActionData();
        }
    }
}
