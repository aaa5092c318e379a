/*
 * Looks up commands in a device's static data. findControl scans the tab's control list for a
 * button control that has a state with a given control code, and the getters then take that
 * state's controlStateCommand. getCommandWithValue and getSetStateCommandWithValue also rewrite
 * the command's "Value" parameter in place on the object read from the device's static data. The
 * static methods reach the private helpers through the one instance made in the static
 * initializer.
 */
package com.prilenia.devices.activities.blindsSettings;

import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.StaticDataItem;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.ControlStateCommand;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.ControlStateCommandParametersItem;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControlState;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.StaticDataTab;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.List;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class ControlCommandFinder {
  /**
   * Created once in the static block. The static methods use it to call findControl and
   * setValueParameter.
   */
  public static final ControlCommandFinder instance;

  private ControlCommandFinder() {
  }

  @JvmStatic
  public static final ControlStateCommand getCommandWithValue(DeviceWithStaticData deviceWithStaticData, String controlKey, String value) {
    ControlCommandFinder finder = instance;
    StaticDataItem dataStatic = deviceWithStaticData.getStaticDataItem();
    StaticDataTab staticDataTab = dataStatic != null ? dataStatic.tab : null;
    ControlStateCommand command = null;
    // Only a button control is returned. The loop below then searches that control's states again
    // to pick out the matching one.
    DeviceControl deviceControl = finder.findControl(staticDataTab != null ? staticDataTab.control : null, controlKey);
    if (deviceControl != null) {
      DeviceControlState controlState = null;
      for (DeviceControlState state : deviceControl.states) {
        if (Intrinsics.areEqual(state.controlCode, controlKey)) {
          controlState = state;
          break;
        }
      }
      if (controlState != null) {
        command = controlState.controlStateCommand;
      }

      // Also runs when no state matched. Then command is null and setValueParameter does nothing.
      instance.setValueParameter(command, value);
    }

    return command;
  }

  @JvmStatic
  public static final ControlStateCommand getSetStateCommand(DeviceWithStaticData deviceWithStaticData) {
    ControlCommandFinder finder = instance;
    StaticDataItem dataStatic = deviceWithStaticData.getStaticDataItem();
    StaticDataTab staticDataTab = dataStatic != null ? dataStatic.tab : null;
    ControlStateCommand command = null;
    DeviceControl deviceControl = finder.findControl(staticDataTab != null ? staticDataTab.control : null, "wc_set_state");
    if (deviceControl != null) {
      DeviceControlState controlState = null;
      for (DeviceControlState state : deviceControl.states) {
        if (Intrinsics.areEqual(state.controlCode, "wc_set_state")) {
          controlState = state;
          break;
        }
      }

      if (controlState != null) {
        command = controlState.controlStateCommand;
      }
    }

    return command;
  }

  @JvmStatic
  public static final ControlStateCommand getSetStateCommandWithValue(DeviceWithStaticData deviceWithStaticData, String value) {
    // Returns null when there is no set-state command. Otherwise it returns that same command
    // object with its Value parameter replaced.
    ControlStateCommand command = getSetStateCommand(deviceWithStaticData);
    if (command != null) {
      instance.setValueParameter(command, value);
      return command;
    }

    return null;
  }

  // Replaces any existing "Value" parameter of the command with the given value.
  private final void setValueParameter(ControlStateCommand command, String value) {
    // Removing first leaves exactly one Value after the add. For example, [Value=10, Mode=2] with
    // value "40" becomes [Mode=2, Value=40]. A null parameter list stays null and gets no Value.
    if (command != null) {
      List parameters = command.parameters;
      if (parameters != null) {
        CollectionsKt.removeAll(parameters, ValueParameterFilter.instance);
      }
    }

    if (command != null) {
      List<ControlStateCommandParametersItem> parameters = command.parameters;
      if (parameters != null) {
        parameters.add(new ControlStateCommandParametersItem("Value", value));
      }
    }
  }

  // Returns the first button control that has a state with the given control code.
  public final DeviceControl findControl(List<DeviceControl> controls, String controlCode) {
    if (controls == null) {
      return null;
    }

    for (DeviceControl deviceControl : controls) {
      List<DeviceControlState> states = deviceControl.states;
      for (DeviceControlState state : states) {
        // The first match in list order wins. A control that is not a button is only passed over
        // after all its states have been compared.
        if (Intrinsics.areEqual(state.controlCode, controlCode)
            && Intrinsics.areEqual(deviceControl.controlType, "button")) {
          return deviceControl;
        }
      }
    }

    return null;
  }

  static {
    instance = new ControlCommandFinder();
  }
}
