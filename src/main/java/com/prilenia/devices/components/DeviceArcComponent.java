/*
 * Drives a setpoint control with a heat setpoint (primary), a cool setpoint (secondary) and auto
 * and heat mode flags. Callers set the setpoints, variable name and auto mode first, then call
 * setHeatMode. Without scene action data it sends a live command through the parent's commitState
 * or setPendingItem, which both end in applyState. With scene action data it rewrites that action
 * through updateDeviceState instead. Each step replaces controlState with a rebuilt copy, and the
 * mode flags decide both which setpoint is sent and which service or argument carries it.
 */
package com.prilenia.devices.components;

import android.text.TextUtils;

import com.prilenia.devicehelpers.DeviceActivityRouter;
import com.prilenia.devicehelpers.DeviceStatusFormatter;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpActionData;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.ControlStateCommand;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.ControlStateCommandParametersItem;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControlState;
import com.lordemex.data.service.mios.models.controller.userdata.scene.ActionParam;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.ArrayList;
import java.util.List;

public class DeviceArcComponent extends DeviceControlComponent {

    /**
     * Item name passed to setPendingItem after a single value is applied; applyState sends it as
     * an extra item command only when the flag passed with it is false.
     */
    private String variableName;
    private boolean autoMode;
    private boolean heatMode;
    /**
     * Heat setpoint, read without a null check by updateDeviceState and by the heat and auto send
     * paths.
     */
    private SensorValue primarySetpoint;
    /**
     * Cool setpoint. In auto mode sendSetpointCommand skips it when null, and updateDeviceState
     * treats a null one as 0; the other paths that pick it read it directly.
     */
    private SensorValue secondarySetpoint;

    /**
     * The parent constructor runs initialize before any field here is set, so both mode flags are
     * false while the first state is chosen.
     */
    DeviceArcComponent(DeviceWithStaticData device, DeviceControl deviceControl) {
        super(device, deviceControl);
    }

    /**
     * Returns the first declared parameter's name when the command has parameters, else a
     * non-empty actionArgumentName, else null. For example, parameters [NewCurrentSetpoint, X]
     * yield NewCurrentSetpoint even when actionArgumentName is set. Needs controlState non-null.
     */
    private String getArgumentName() {
        ControlStateCommand controlStateCommand = controlState.controlStateCommand;
        if (controlStateCommand != null) {
            List<ControlStateCommandParametersItem> parameters = controlStateCommand.parameters;
            if (parameters != null && parameters.size() > 0) {
                return controlState.controlStateCommand.parameters.get(0).name;
            } else if (!TextUtils.isEmpty(controlState.controlStateCommand.actionArgumentName)) {
                return controlState.controlStateCommand.actionArgumentName;
            }
        }
        return null;
    }

    /**
     * Builds the parameter list from the mode flags, switches the service to match, and sends it.
     * Auto mode with heat 20.5 and cool 24 sends NewHeatSetpoint and NewCoolSetpoint on
     * TemperatureSetpoint1. Heat-only mode sends NewCurrentSetpoint from the heat value on
     * TemperatureSetpoint1_Heat, and cool-only mode sends the cool value on
     * TemperatureSetpoint1_Cool.
     */
    private void sendSetpointCommand() {
        List<ControlStateCommandParametersItem> parameterItems = new ArrayList<>();
        if (autoMode) {
            parameterItems.add(new ControlStateCommandParametersItem("NewHeatSetpoint", String.valueOf(primarySetpoint.getRoundedValue())));
            // Without a cool setpoint, the auto command keeps its existing service and carries
            // only the heat value.
            if (secondarySetpoint != null) {
                ControlStateCommand newControlStateCommand = new ControlStateCommand.Builder(controlState.controlStateCommand).setService("urn:upnp-org:serviceId:TemperatureSetpoint1").build();
                controlState = new DeviceControlState.Builder(controlState).setControlStateCommand(newControlStateCommand).build();
                parameterItems.add(new ControlStateCommandParametersItem("NewCoolSetpoint", String.valueOf(secondarySetpoint.getRoundedValue())));
            }
        } else {
            if (heatMode) {
                ControlStateCommand newControlStateCommand = new ControlStateCommand.Builder(controlState.controlStateCommand).setService("urn:upnp-org:serviceId:TemperatureSetpoint1_Heat").build();
                controlState = new DeviceControlState.Builder(controlState).setControlStateCommand(newControlStateCommand).build();
                parameterItems.add(new ControlStateCommandParametersItem("NewCurrentSetpoint", String.valueOf(primarySetpoint.getRoundedValue())));
            } else {
                ControlStateCommand newControlStateCommand = new ControlStateCommand.Builder(controlState.controlStateCommand).setService("urn:upnp-org:serviceId:TemperatureSetpoint1_Cool").build();
                controlState = new DeviceControlState.Builder(controlState).setControlStateCommand(newControlStateCommand).build();
                parameterItems.add(new ControlStateCommandParametersItem("NewCurrentSetpoint", String.valueOf(secondarySetpoint.getRoundedValue())));
            }
        }

        // The new list replaces all earlier parameters before commitState sends the state.
        ControlStateCommand newControlStateCommand = new ControlStateCommand.Builder(controlState.controlStateCommand).setParameters(parameterItems).build();
        controlState = new DeviceControlState.Builder(controlState).setControlStateCommand(newControlStateCommand).build();
        commitState();
    }

    /**
     * Sends the cool setpoint under the command's own argument name, whatever heatMode is. When no
     * name is found, the parameters stay as they were but the state is still committed.
     */
    private void sendSingleSetpoint() {
        final String argumentName = getArgumentName();
        if (!TextUtils.isEmpty(argumentName)) {
            final List<ControlStateCommandParametersItem> parameterItems = new ArrayList<>();
            parameterItems.add(new ControlStateCommandParametersItem(argumentName, String.valueOf(secondarySetpoint.getRoundedValue())));
            ControlStateCommand newControlStateCommand = new ControlStateCommand.Builder(controlState.controlStateCommand).setParameters(parameterItems).build();
            controlState = new DeviceControlState.Builder(controlState).setControlStateCommand(newControlStateCommand).build();
        }
        commitState();
    }

    /**
     * On new firmware the value goes into the "Value" parameter of the control's first state,
     * which setPendingItem then sends after resetting controlState to that state. On older
     * firmware it is written into the current state's command under its argument name, or not at
     * all when that name is null. autoMode is passed as the pending flag, so auto mode suppresses
     * the extra item command.
     */
    private void applySetpointValue(double roundedValue, String variableName) {
        final String argumentName = getArgumentName();
        if (ControllerChecks.isNewFirmware()) {
            deviceControl.states.get(0).controlStateCommand.updateParameter("Value", String.valueOf(roundedValue));
        } else if (argumentName != null){
            controlState.controlStateCommand.updateParameter(argumentName, String.valueOf(roundedValue));
        }
        setPendingItem(variableName, autoMode);
    }

    /**
     * For a device with the WWN service, the action becomes SetModeAndSetpoint with setpoint and
     * mode-target arguments, where autoMode takes priority over heatMode. Otherwise service and
     * action are kept and only heatMode matters: the heat value is used in heat mode and the cool
     * value otherwise.
     */
    private static void buildSetpointArguments(final HttpActionData actionData, final DeviceWithStaticData device,
                                               final boolean autoMode, final boolean heatMode,
                                               final double primarySetpointValue, final double secondarySetpointValue) {
        actionData.setDeviceId(device.getDevice().idPK);

        final List<ActionParam> arguments = new ArrayList<>();

        if (DeviceStatusFormatter.hasWwnService(device.getDevice())) {
            actionData.setService("urn:micasaverde-com:serviceId:VeraConnectWWN1");
            actionData.setAction("SetModeAndSetpoint");
            if (autoMode) {
                arguments.add(new ActionParam("NewCoolSetpoint", String.valueOf(secondarySetpointValue)));
                arguments.add(new ActionParam("NewHeatSetpoint", String.valueOf(primarySetpointValue)));
                arguments.add(new ActionParam("NewModeTarget", "AutoChangeOver"));
            } else {
                if (heatMode) {
                    arguments.add(new ActionParam("NewCurrentSetpoint", String.valueOf(primarySetpointValue)));
                    arguments.add(new ActionParam("NewModeTarget", "HeatOn"));
                } else {
                    arguments.add(new ActionParam("NewCurrentSetpoint", String.valueOf(secondarySetpointValue)));
                    arguments.add(new ActionParam("NewModeTarget", "CoolOn"));
                }
            }
        } else {
            final double valueToSet;
            if (heatMode) {
                valueToSet = primarySetpointValue;
            } else {
                valueToSet = secondarySetpointValue;
            }
            final String valueStr = String.valueOf(valueToSet);

            // On new firmware, existing arguments are kept except NewCurrentSetpoint and Value,
            // which are replaced. For example, [Value=18, Mode=M] with heat 21 becomes [Mode=M,
            // Value=21.0, NewCurrentSetpoint=21.0]. Removal happens on the copy while the loop
            // walks the original list.
            if (ControllerChecks.isNewFirmware() && actionData.getArguments() != null) {
                arguments.addAll(actionData.getArguments());
                for (ActionParam param : actionData.getArguments()) {
                    if (param.name.equals("NewCurrentSetpoint") || param.name.equals("Value")) {
                        arguments.remove(param);
                    }
                }
                arguments.add(new ActionParam("Value", valueStr));
            }
            // Added on every non-WWN path, so older firmware or a null argument list yields only
            // this argument.
            arguments.add(new ActionParam("NewCurrentSetpoint", valueStr));
        }

        // The kept arguments were already copied into the new list, so clearing the old one loses
        // nothing. A null list is skipped and simply replaced.
        if (actionData.getArguments() != null) {
            actionData.getArguments().clear();
        }
        actionData.setArguments(arguments);
    }

    public SensorValue getPrimarySetpoint() {
        return primarySetpoint;
    }

    public SensorValue getSecondarySetpoint() {
        return secondarySetpoint;
    }

    public boolean isAutoMode() {
        return autoMode;
    }

    /**
     * Stores the flag even when there is no command, in which case nothing happens. A live device
     * with TemperatureSetpoint1 and no WWN service gets one value through applySetpointValue.
     * Other devices get the full command, or the single-argument form on Samsung appliances. Scene
     * action data is rewritten instead.
     */
    public void setHeatMode(boolean heatMode) {
        this.heatMode = heatMode;
        if (controlState != null && controlState.controlStateCommand != null) {
            if (actionData == null) {
                if (device.getDevice().states.containsKey("urn:upnp-org:serviceId:TemperatureSetpoint1") &&
                        !device.getDevice().states.containsKey("urn:micasaverde-com:serviceId:VeraConnectWWN1")) {
                    // Heat mode applies the heat setpoint and cool mode the cool one; for example,
                    // heatMode false with cool 24 applies 24.
                    final SensorValue activePoint = this.heatMode ? primarySetpoint : secondarySetpoint;
                    applySetpointValue(activePoint.getRoundedValue(), this.variableName);
                } else {
                    if (!DeviceActivityRouter.INSTANCE.hasSamsungAppliances(device)) {
                        sendSetpointCommand();
                    } else {
                        sendSingleSetpoint();
                    }
                }
            } else {
                updateDeviceState();
            }
        }
    }

    public void setAutoMode(boolean autoMode) {
        this.autoMode = autoMode;
    }

    public void setVariableName(String variableName) {
        this.variableName = variableName;
    }

    public void setPrimarySetpoint(SensorValue primarySetpoint) {
        this.primarySetpoint = primarySetpoint;
    }

    public void setSecondarySetpoint(SensorValue secondarySetpoint) {
        this.secondarySetpoint = secondarySetpoint;
    }

    /**
     * Unlike the parent, a null argument keeps the previous action data. Here updated depends only
     * on a case-insensitive service and action match, not on arguments, and it also requires the
     * state to have a display.
     */
    @Override
    public void setActionData(HttpActionData actionData) {
        if (actionData != null) {
            this.actionData = actionData;
            this.updated = false;
            if (controlState != null && controlState.display != null && controlState.controlStateCommand != null && (controlState.controlStateCommand.action != null && controlState.controlStateCommand.action.length() > 0) && (controlState.controlStateCommand.service != null && controlState.controlStateCommand.service.length() > 0)) {
                String action = controlState.controlStateCommand.action;
                String service = controlState.controlStateCommand.service;
                if (actionData.getService().equalsIgnoreCase(service) && actionData.getAction().equalsIgnoreCase(action)) {
                    updated = true;
                }
            }
        }
    }

    /**
     * Writes the setpoints into actionData, which must be non-null, then copies the resulting
     * arguments back into the command so controlState mirrors the action. Unlike the parent,
     * nothing is written into the local device state map.
     */
    @Override
    protected void updateDeviceState() {
        updated = true;
        double primarySetpointValue = this.primarySetpoint.getRoundedValue();
        double secondarySetpointValue = this.secondarySetpoint == null ? 0 : this.secondarySetpoint.getRoundedValue();
        buildSetpointArguments(actionData, device, autoMode, heatMode, primarySetpointValue, secondarySetpointValue);
        final ControlStateCommand newControlStateCommand = new ControlStateCommand.Builder(controlState.controlStateCommand)
                .setParameters(actionData.getArgumentsList()).build();
        controlState = new DeviceControlState.Builder(controlState).setControlStateCommand(newControlStateCommand).build();
    }
}
