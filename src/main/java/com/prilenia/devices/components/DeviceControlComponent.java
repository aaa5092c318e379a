/*
 * Models one device control whose states come from static data. The chosen state is the one whose
 * display variable matches the live device. Construction injects the repository, then chooses the
 * state and computes the updated and enabled flags against it. commitState, setControlState and
 * setPendingItem all go through applyState. That method either sends the command through the
 * repository or, in scene mode, copies it into the action data via updateDeviceState. The Parcel
 * constructor restores fields without choosing the state again.
 */
package com.prilenia.devices.components;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.Toast;

import com.homeautomation.signature.R;
import com.prilenia.devices.updates.ActionParamMatcher;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.prilenia.ui8.extensions.RxSubscribeKt;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceBuilder;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpActionData;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.ControlStateCommand;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.ControlStateCommandParametersItem;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControlState;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.Display;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.samsung.SamsungApplianceCondition;
import com.lordemex.data.service.mios.models.controller.userdata.scene.ActionParam;
import com.lordemex.domain.repositories.base.DeviceRepository;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One control of a device. It selects the control state that matches live device variables and
 * tracks updated and enabled flags. With no action data, commands go to the device; with action
 * data they are written into that scene action. The repository is transient and injected by both
 * the public constructor and the Parcel one.
 */
public class DeviceControlComponent implements Parcelable, Serializable {

    /**
     * Always rebuilds the base class, so subclasses that add fields declare their own creator.
     */
    public static final Creator<DeviceControlComponent> CREATOR = new Creator<DeviceControlComponent>() {
        @Override
        public DeviceControlComponent createFromParcel(Parcel source) {
            return new DeviceControlComponent(source);
        }

        @Override
        public DeviceControlComponent[] newArray(int size) {
            return new DeviceControlComponent[size];
        }
    };
    private static final long serialVersionUID = 101L;
    public DeviceWithStaticData device;
    protected DeviceControl deviceControl;
    protected HttpActionData actionData;
    /**
     * Chosen entry of deviceControl.states; stays null when several states exist and none matches
     * the device.
     */
    protected DeviceControlState controlState;
    protected boolean updated;
    private boolean enabled;
    /**
     * Set by setPendingItem and read by applyState; neither this field nor the flag is parcelled.
     */
    private String pendingItemName;
    private boolean pendingItemFlag;

    /**
     * Not parcelled or serialized; both constructors inject it again through registerBus.
     */
    transient DeviceRepository repository;

    /**
     * initialize runs inside this constructor, so a subclass override of selectControlState runs
     * before that subclass's fields are assigned.
     */
    public DeviceControlComponent(DeviceWithStaticData device, DeviceControl deviceControl) {
        this.device = device;
        this.deviceControl = deviceControl;
        registerBus();
        initialize();
    }

    /**
     * Starts enabled and turns false when a Samsung condition meets three tests. It targets this
     * state's control code, its first trigger operand's value equals the live variable ignoring
     * case, and its action is "disable". For example, operand value "on" against a device reading
     * "ON" disables the control. Only the first operand is checked, and no later condition
     * re-enables it.
     */
    private void refreshEnabled() {
        enabled = true;

        if (getDevice() != null && getDevice().getStaticDataItem() != null && getDevice().getStaticDataItem().tab != null) {
            List<SamsungApplianceCondition> samsungApplianceConditions = getDevice().getStaticDataItem().tab.samsungApplianceConditions;
            if (samsungApplianceConditions != null && getControlState() != null) {

                String controlCode = getControlState().controlCode;

                for (SamsungApplianceCondition samsungCondition : samsungApplianceConditions) {

                    if (samsungCondition.target != null
                            && samsungCondition.target.equalsIgnoreCase(controlCode)) {

                        Map<String, HttpDeviceState> variables = getDevice().getDevice().states.get(samsungCondition.trigger.operands.get(0).service);

                        if (variables != null && samsungCondition.trigger.operands.get(0).value != null && variables.get(samsungCondition.trigger.operands.get(0).variable) != null) {

                            if (samsungCondition.trigger.operands.get(0).value.value.equalsIgnoreCase(variables.get(samsungCondition.trigger.operands.get(0).variable).value)) {

                                if (samsungCondition.action.equalsIgnoreCase("disable")) {
                                    enabled = false;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only ever sets updated to true; refreshUpdated clears it first.
     */
    private void refreshUpdatedFromDisplay() {
        if (controlState != null && controlState.display != null && controlState.display.variable != null && controlState.display.variable.length() > 0 && controlState.display.value != null && controlState.display.service != null && controlState.display.service.length() > 0) {

            String variable = controlState.display.variable;
            String display = controlState.display.value;
            String service = controlState.display.service;

            if (device.getDevice().states.containsKey(service)) {
                Map<String, HttpDeviceState> stateMap = device.getDevice().states.get(service);

                if (stateMap != null && stateMap.get(variable) != null) {

                    String state = stateMap.get(variable).value;

                    if (state != null && state.equalsIgnoreCase(display)) {
                        updated = true;
                    }
                }
            }
        }
    }

    /**
     * Applies only to the HVAC_UserOperatingMode1 service. The first argument's value must be a
     * substring of the display value, so "Heat" matches "HeatOn". An empty argument list gives
     * false, and the display must be non-null.
     */
    private boolean matchesOperatingMode() {
        if (actionData.getService().equalsIgnoreCase("urn:upnp-org:serviceId:HVAC_UserOperatingMode1")) {
            final Iterator<ActionParam> it = actionData.getArguments().iterator();
            if (it.hasNext()) {
                final ActionParam param = it.next();
                return controlState.display.value.contains(param.value);
            }
        }
        return false;
    }

    /**
     * Without action data, the control is updated when the device shows its display value. With
     * action data, service and action must match ignoring case, and either the parameters match or
     * the operating-mode rule holds.
     */
    private void refreshUpdated() {
        updated = false;

        if (actionData == null) {
            refreshUpdatedFromDisplay();
        } else {
            if (controlState != null && controlState.controlStateCommand != null) {
                String action = controlState.controlStateCommand.action;
                String service = controlState.controlStateCommand.service;

                if (!TextUtils.isEmpty(action) && !TextUtils.isEmpty(service)) {

                    String otherService = actionData.getService();
                    String otherAction = actionData.getAction();
                    ActionParamMatcher actionParamMatcher = new ActionParamMatcher(controlState.controlStateCommand.parameters, actionData.getArguments());

                    // Short-circuiting runs matchesOperatingMode only after service and action
                    // already match.
                    if (otherService.equalsIgnoreCase(service) && otherAction.equalsIgnoreCase(action) && (actionParamMatcher.matches() || matchesOperatingMode())) {
                        updated = true;
                    }
                }
            }
        }
    }

    /**
     * In device mode it shows a command-sent toast, replaces device with a copy whose status is 1,
     * and sends the command, ignoring errors. On new firmware, a pending item with a false flag
     * adds a second send of a command copy whose "item" parameter is the item name. The returned
     * state carries the parameter list read before that second send. In scene mode the state goes
     * into the action data and is returned unchanged.
     */
    private DeviceControlState applyState(final DeviceControlState deviceControlState) {
        if (actionData == null) {
            Context context = Injection.provideContext();

            Toast.makeText(context,
                    context.getString(R.string.ui7_command_sent),
                    Toast.LENGTH_SHORT
            ).show();

            DeviceWithStaticData.DeviceWithStaticDataBuilder deviceWithStaticDataBuilder = new DeviceWithStaticData.DeviceWithStaticDataBuilder(device);
            deviceWithStaticDataBuilder.setDevice(new HttpDeviceBuilder(device.getDevice())
                    .setStatus(1).create());
            device = deviceWithStaticDataBuilder.build();

            ControlStateCommand command = deviceControlState.controlStateCommand;

            List<ControlStateCommandParametersItem> parameters = command.parameters;
            RxSubscribeKt.subscribeIgnoreError(this.repository.sendControlState(device.getDevice(), command));

            if (pendingItemName != null && ControllerChecks.isNewFirmware() && !pendingItemFlag) {
                command = new ControlStateCommand.Builder(deviceControlState.controlStateCommand).build();
                command.updateParameter("item", pendingItemName);
                RxSubscribeKt.subscribeIgnoreError(this.repository.sendControlState(device.getDevice(), command));
            }
            final ControlStateCommand newControlStateCommand = new ControlStateCommand.Builder(deviceControlState.controlStateCommand).setParameters(parameters).build();
            return new DeviceControlState.Builder(deviceControlState).setControlStateCommand(newControlStateCommand).build();
        }
        updateDeviceState();
        return deviceControlState;
    }

    /**
     * Returns the value of the first parameter with exactly this name, or null when none matches.
     */
    private String findParameterValue(final Iterable<ControlStateCommandParametersItem> parameters, final String name) {
        for (ControlStateCommandParametersItem item : parameters) {
            if (item.name.equals(name)) {
                return item.value;
            }
        }
        return null;
    }

    public HttpActionData getActionData() {
        return actionData;
    }

    /**
     * Needs a chosen state with a command, and combines its service and action.
     */
    public String getIdentifier() {
        ControlStateCommand controlStateCommand = getControlState().controlStateCommand;
        return HttpActionData.buildIdentifier(controlStateCommand.service, controlStateCommand.action);
    }

    public DeviceControl getDeviceControl() {
        return deviceControl;
    }

    public DeviceControlState getControlState() {
        return controlState;
    }

    public DeviceWithStaticData getDevice() {
        return device;
    }

    protected void registerBus() {
        ComponentHolder.getAppComponent().inject(this);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isUpdated() {
        return updated;
    }

    /**
     * Order matters: both refresh steps read the state chosen first.
     */
    public void initialize() {
        selectControlState();
        refreshUpdated();
        refreshEnabled();
    }

    /**
     * Stores the state applyState returns; does nothing without a command.
     */
    public void commitState() {
        if (controlState != null && controlState.controlStateCommand != null) {
            this.controlState = applyState(controlState);
        }
    }

    /**
     * Unlike commitState, this keeps the given state and drops the one applyState returns.
     */
    public void setControlState(final DeviceControlState controlState) {
        if (controlState != null && controlState.controlStateCommand != null) {
            this.controlState = controlState;
            applyState(this.controlState);
        }
    }

    /**
     * Always sends the control's first state and makes it controlState, whatever was chosen
     * before. A true flag suppresses the extra item command.
     */
    public void setPendingItem(final String pendingItemName, final boolean flag) {
        if (deviceControl.states.get(0) != null && deviceControl.states.get(0).controlStateCommand != null) {
            this.pendingItemName = pendingItemName;
            this.pendingItemFlag = flag;
            this.controlState = deviceControl.states.get(0);
            this.controlState = applyState(deviceControl.states.get(0));
        }
    }

    public boolean isSupported() {
        return true;
    }

    /**
     * Null switches back to device mode; updated is recomputed either way.
     */
    public void setActionData(HttpActionData actionData) {
        this.actionData = actionData;
        refreshUpdated();
    }

    public void setDeviceControl(DeviceControl deviceControl) {
        this.deviceControl = deviceControl;
    }

    public void setDevice(DeviceWithStaticData device) {
        this.device = device;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must match the Parcel constructor; the pending item fields and the repository are not
     * written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.device, flags);
        dest.writeSerializable(this.deviceControl);
        dest.writeParcelable(this.actionData, flags);
        dest.writeSerializable(this.controlState);
        dest.writeByte(this.updated ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
    }

    /**
     * Skips initialize, so the written state and flags are kept rather than recomputed.
     */
    protected DeviceControlComponent(Parcel in) {
        this.device = in.readParcelable(DeviceWithStaticData.class.getClassLoader());
        this.deviceControl = (DeviceControl) in.readSerializable();
        this.actionData = in.readParcelable(HttpActionData.class.getClassLoader());
        this.controlState = (DeviceControlState) in.readSerializable();
        this.updated = in.readByte() != 0;
        this.enabled = in.readByte() != 0;
        registerBus();
    }

    /**
     * Copies service, action and parameters into actionData, which must be non-null. When the
     * state has a display, it also stores the expected display value in the device's local state
     * map, adding the service map if missing, and marks updated. On new firmware a "Value"
     * parameter overrides that value. For example, display value "1" with Value=75 stores "75" on
     * new firmware and "1" otherwise.
     */
    protected void updateDeviceState() {
        if (controlState != null) {
            ControlStateCommand command = controlState.controlStateCommand;
            actionData.setAction(command.action);
            actionData.setService(command.service);
            actionData.setArguments(HttpActionData.buildArguments(command.parameters));

            final Display display = controlState.display;
            if (display != null && !TextUtils.isEmpty(display.variable) && !TextUtils.isEmpty(display.service)) {

                String variable = display.variable;
                String value = display.value;
                String service = display.service;

                Map<String, Map<String, HttpDeviceState>> states = device.getDevice().states;
                Map<String, HttpDeviceState> stateMap = states.get(service);
                if (stateMap == null) {
                    stateMap = new HashMap<>();
                }

                final String parameterValue = findParameterValue(command.parameters, "Value");
                final String finalValue = ControllerChecks.isNewFirmware() && parameterValue != null ? parameterValue : value;
                stateMap.put(variable, new HttpDeviceState(service, variable, 0L, finalValue));
                states.put(service, stateMap);
                updated = true;
            }
        }
    }

    /**
     * A single state is taken unconditionally. With several, the first whose display service and
     * variable hold the display value (ignoring case) wins. If none matches, controlState keeps
     * its previous value, null on first use; an empty or missing list changes nothing.
     */
    protected void selectControlState() {
        if (deviceControl != null && deviceControl.states != null && deviceControl.states.size() > 0) {
            if (deviceControl.states.size() != 1) {
                DeviceControlState selectedControlState = null;
                for (DeviceControlState deviceControlState : deviceControl.states) {
                    Display display = deviceControlState.display;

                    if (display != null && display.variable != null && display.variable.length() > 0 && display.value != null && display.service != null && display.service.length() > 0) {

                        String variable = display.variable;
                        String displayValue = display.value;
                        String service = display.service;

                        if (device.getDevice().states.containsKey(service)) {
                            Map<String, HttpDeviceState> stateMap = device.getDevice().states.get(service);

                            if (stateMap != null && stateMap.get(variable) != null) {

                                String value = stateMap.get(variable).value;

                                if (value != null && value.equalsIgnoreCase(displayValue)) {
                                    selectedControlState = deviceControlState;
                                    break;
                                }
                            }
                        }
                    }
                }
                if (selectedControlState != null) {
                    controlState = selectedControlState;
                }
            } else {
                controlState = deviceControl.states.get(0);
            }
        }
    }

    /**
     * Copies four fields, but build passes only device and deviceControl, so the new component
     * recomputes its state and flags and has no action data.
     */
    public static class Builder {

        public DeviceWithStaticData device;
        protected DeviceControl deviceControl;
        protected HttpActionData actionData;
        protected DeviceControlState controlState;

        public Builder(DeviceControlComponent component) {
            this.device = component.device;
            this.deviceControl = component.deviceControl;
            this.actionData = component.actionData;
            this.controlState = component.controlState;
            boolean updated = component.updated;
            boolean enabled = component.enabled;
        }

        public DeviceControlComponent build() {
            return new DeviceControlComponent(device, deviceControl);
        }

        public Builder setDevice(final DeviceWithStaticData device) {
            this.device = device;
            return this;
        }
    }
}
