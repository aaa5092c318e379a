/*
 * Turns a button press into either the configured command or an empty action, alternating on each
 * press. It also writes the sent parameter value into the device's local state so the display
 * variable shows it without waiting for the controller.
 */
package com.prilenia.devices.components;

import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpActionData;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.ControlStateCommand;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.ControlStateCommandParametersItem;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.Map;

public class DeviceSamsungCleanerButtonComponent extends DeviceButtonComponent {
    private static final long serialVersionUID = 103L;

    public DeviceSamsungCleanerButtonComponent(DeviceWithStaticData device, DeviceControl deviceControl) {
        super(device, deviceControl);
    }

    @Override
    protected void sendCommand() {
        // Without a control state there is no command, so nothing is sent and no state changes.
        if (controlState == null) {
            return;
        }

        final ControlStateCommand command = controlState.controlStateCommand;
        // When already updated, the action, service and arguments are cleared, so the next send
        // carries no command; otherwise they are rebuilt from the command definition.
        if (isUpdated()) {
            actionData.setAction("");
            actionData.setService("");
            actionData.getArguments().clear();
        } else {
            actionData.setAction(command.action);
            actionData.setService(command.service);
            actionData.setArguments(HttpActionData.buildArguments(command.parameters));
        }

        if (command.parameters != null) {
            // write the sent value into the displayed state variable
            final Map<String, HttpDeviceState> states;
            // If the device has no state map for the command's service, the local display update
            // is skipped entirely.
            if (!device.getDevice().states.containsKey(command.service)) {
                return;
            }

            states = device.getDevice().states.get(command.service);

            for (ControlStateCommandParametersItem parameter : command.parameters) {
                // The value is stored under the display variable's name but inside the command
                // service's map, while the new state object records the display service; the
                // timestamp is 0.
                states.put(controlState.display.variable, new HttpDeviceState(controlState.display.service, controlState.display.variable, 0L, parameter.value));
                // The flag flips once per parameter: with one parameter each press alternates the
                // branch above, while with two it ends unchanged and the last value stays in the
                // state.
                updated = !updated;
            }
        }
    }
}
