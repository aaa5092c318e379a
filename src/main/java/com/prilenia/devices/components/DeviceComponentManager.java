/*
 * Builds, for one device, the UI control components derived from its device type and from its
 * static tab controls, together with its scene action list and a map of action data. The
 * constructor ends by calling load(), which runs the superclass load, then createComponents, then
 * loadSceneActions. createComponents picks at most one container component by device type. It then
 * turns each static control into a component that is either nested in that container or put in the
 * top-level list, and the top-level list keeps only components that report themselves supported.
 * The actions map is filled lazily by DeviceActionBuilder, and refreshComponents applies it to
 * every top-level component.
 */
package com.prilenia.devices.components;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.prilenia.devices.updates.DeviceActionBuilder;
import com.prilenia.helpers.AppUtils;
import com.prilenia.core.GlobalVariables;
import com.prilenia.model.scenes.SceneActionList;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpActionData;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.TreeSet;

public class DeviceComponentManager extends DeviceSnapshot {
  /**
   * Keys are the action identifier from putActionData, or the arguments' text or a running count
   * from addActionData; the map stays null until one of those, setActions or ensureActionsLoaded
   * creates it.
   */
  protected HashMap<String, HttpActionData> actions;
  private ArrayList<DeviceControlComponent> controlComponents;
  private DeviceVariableComponent variableComponent;
  private DeviceLabelComponent labelComponent;
  private SceneActionList sceneActions;

  public DeviceComponentManager(DeviceWithStaticData device) {
    super(device);
    this.device = device;
    load();
  }

  /**
   * True for category number 5, or for either of the two device-type URNs that also select the air
   * conditioner container in createComponents, compared ignoring case.
   */
  private boolean isAirConditionerDevice(HttpDevice device) {
    return device.categoryNum == 5 || (device.deviceType
        .equalsIgnoreCase("urn:schemas-micasaverde-com:device:SamsungAppliances_RAC:1")
        || device
        .deviceType.equalsIgnoreCase("urn:schemas-micasaverde-com:device:SamsungAppliances_FAC:1"));
  }

  /**
   * Only called once the caller has checked that the HaDevice1 service has a Commands state.
   * Returns a new image player component if any listed command names a camera direction; otherwise
   * it returns the component passed in, which is null from the only caller.
   */
  private DeviceControlComponent selectImagePlayerComponent(DeviceControl control,
      DeviceControlComponent deviceControlComponent) {

    String commands =
        device.getDevice().states.get("urn:micasaverde-com:serviceId:HaDevice1").get("Commands").value;
    Set<String> commandList = new TreeSet<>();

    String initialCommands = commands;
    String auxCommands;

    // Split the comma separated command list into single commands
    while (initialCommands.length() > 0) {
      boolean hasSubstring = initialCommands.contains(",");
      auxCommands = "";
      if (hasSubstring) {
        int index = initialCommands.indexOf(",");
        String firstCommand = initialCommands.substring(0, index);
        auxCommands = initialCommands.substring(index + 1);
        initialCommands = firstCommand;
      }
      commandList.add(initialCommands);

      initialCommands = auxCommands;
    }

    // Every matching command builds an equal new component, so the result is the same whichever
    // command matches.
    for (String command : commandList) {
      if (command.contains("camera_up") ||
          command.contains("camera_down") ||
          command.contains("camera_left") ||
          command.contains("camera_right")) {
        deviceControlComponent = new DeviceImagePlayerComponent(device, control);
      }
    }
    return deviceControlComponent;
  }

  private void addComponent(DeviceControlComponent deviceControlComponent) {
    // Only the top-level list is filtered by isSupported; children added to a container are not
    // checked here.
    if (deviceControlComponent.isSupported()) {
      controlComponents.add(deviceControlComponent);
    }
  }

  private void createComponents() {
    // The list is rebuilt from scratch on every call.
    controlComponents = new ArrayList<>(0);
    String deviceType = device.getDevice().deviceType;
    DeviceCustomControlComponent component = null;
    // The first matching branch wins, so order matters. For example, category 6 makes a camera
    // container whatever the type, and the energy-metering check runs last, so a device matching
    // an earlier type keeps that container even when it has the EnergyMetering service.
    if (deviceType.equalsIgnoreCase("urn:schemas-upnp-org:device:DigitalSecurityCamera:1") ||
        deviceType.equalsIgnoreCase("urn:schemas-upnp-org:device:DigitalSecurityCamera:2") ||
        deviceType.equalsIgnoreCase("urn:schemas-orangelabs-com:device:OrangeLabs_NETATMO_CAMERA:1") ||
        deviceType.equalsIgnoreCase("urn:schemas-upnp-org:device:SercommCamera:1") ||
        device.getDevice().categoryNum == 6
    ) {
      component = new DeviceCameraComponent(device, null);
    } else if (deviceType.equalsIgnoreCase("urn:schemas-upnp-org:device:HVAC_ZoneThermostat:1") ||
        deviceType.equalsIgnoreCase("urn:schemas-upnp-org:device:Heater:1")) {
      component = new DeviceThermostatComponent(device, null);
    } else if (deviceType.equalsIgnoreCase("urn:schemas-upnp-org:device:MasterSwitch:1")) {
      component = new DeviceMasterSwitchComponent(device, null);
    } else if (deviceType.equalsIgnoreCase("urn:schemas-micasaverde-com:device:Sonos:1")) {
      component = new DeviceSonosComponent(device, null);
    } else if (deviceType.equalsIgnoreCase("urn:schemas-micasaverde-com:device:WindowCovering:1")) {
      component = new DeviceWindowCovComponent(device, null);
    } else if (GlobalVariables.DEVICES_ALARM_TYPE.contains(deviceType)) {
      component = new DeviceAlarmPartitionComponent(device, null);
    } else if (AppUtils.isSpecialDevice(device)) {
      component = new DeviceQubinoComponent(device, null);
    } else
    if (deviceType.equalsIgnoreCase("urn:schemas-micasaverde-com:device:SamsungAppliances_OVN:1") ||
        deviceType.equalsIgnoreCase("urn:schemas-micasaverde-com:device:SamsungAppliances_RNG:1")) {
      component = new DeviceSamsungOvenComponent(device, null);
    } else if (deviceType.equalsIgnoreCase("urn:schemas-micasaverde-com:device:SamsungAppliances_AIP:1")) {
      component = new DeviceSamsungPurifierComponent(device, null);
    } else if (deviceType.equalsIgnoreCase("urn:schemas-micasaverde-com:device:SamsungAppliances_REF:1")) {
      component = new DeviceSamsungRefrigeratorComponent(device, null);
    } else if (deviceType.equalsIgnoreCase("urn:schemas-micasaverde-com:device:SamsungAppliances_WAS:1") ||
        deviceType.equalsIgnoreCase("urn:schemas-micasaverde-com:device:SamsungAppliances_DRY:1")) {
      component = new DeviceSamsungDryWasherComponent(device, null);
    } else if (deviceType.equalsIgnoreCase("urn:schemas-micasaverde-com:device:SamsungAppliances_RVC:1")) {
      component = new DeviceSamsungCleanerComponent(device, null);
    } else if (deviceType.equalsIgnoreCase("urn:schemas-micasaverde-com:device:SamsungAppliances_RAC:1") ||
        deviceType.equalsIgnoreCase("urn:schemas-micasaverde-com:device:SamsungAppliances_FAC:1")) {
      component = new DeviceSamsungAirConditionerComponent(device, null);
    } else if (deviceType.equalsIgnoreCase("urn:schemas-micasaverde-com:device:VeraConnectWWNStructure:1") ||
        deviceType.equalsIgnoreCase("urn:schemas-micasaverde-com:device:HouseModes:1")) {
      component = new NestHomeAwayComponent(device, null);
    } else if (deviceType.equalsIgnoreCase("urn:micasaverde-com:Dome:1")) {
      component = new DeviceDomeSirenComponent(device, null);
    } else if (deviceType.equalsIgnoreCase("urn:schemas-micasaverde-com:device:Relay:1")) {
      component = new DeviceRelayComponent(device, null);
    } else if (device.getDevice().states.containsKey(
        "urn:micasaverde-com:serviceId:EnergyMetering1") ||
        "urn:schemas-micasaverde-com:device:PowerMeter:1".equalsIgnoreCase(deviceType)) {
      component = new DeviceElectricMeterComponent(device, null);
    }

    // Static controls are handled in their listed order, and controls with a null entry or null
    // controlType are skipped.
    if (device.getStaticDataItem() != null && device.getStaticDataItem().tab != null &&
        device.getStaticDataItem().tab.control != null) {
      for (DeviceControl control : device.getStaticDataItem().tab.control) {
        if (control != null && control.controlType != null) {
          DeviceControlComponent deviceControlComponent = null;
          if (control.controlType.equalsIgnoreCase("multi_state_button")) {
            deviceControlComponent = new DeviceSwitchComponent(device, control);
            // With this thermostat container, the switch becomes its child and the container goes
            // top-level at once. Clearing component means later controls go top-level, the
            // container is not added again at the end, and this switch is also added top-level at
            // the bottom of the loop.
            if (component instanceof DeviceThermostatComponent && device.getDevice().categoryNum == 5 && device.getDevice().subcategoryNum == 2) {
              component.getChildren().add(deviceControlComponent);
              addComponent(component);
              component = null;
            }
            // For appliance and meter containers the switch is added top-level here and is also
            // nested as the container's child further down.
            if (component instanceof DeviceSamsungApplianceComponent) {
              addComponent(deviceControlComponent);
            }
            if (component instanceof DeviceElectricMeterComponent) {
              addComponent(deviceControlComponent);
            }
          } else if (control.controlType.equalsIgnoreCase("slider") ||
              control.controlType.equalsIgnoreCase("spinner_horizontal")) {
            // The air conditioner check comes before the meter check, so such a device always gets
            // the arc component for these controls.
            if (isAirConditionerDevice(device.getDevice())) {
              deviceControlComponent = new DeviceArcComponent(device, control);
            } else if (component instanceof DeviceElectricMeterComponent) {
              // With a meter container the slider goes top-level only; nulling it keeps it out of
              // the container's children.
              deviceControlComponent = new DeviceSliderComponent(device, control);
              addComponent(deviceControlComponent);
              deviceControlComponent = null;
            } else {
              deviceControlComponent = new DeviceSliderComponent(device, control);
            }
          } else if (control.controlType.equalsIgnoreCase("button")) {
            if (component != null && component instanceof DeviceSamsungCleanerComponent) {
              deviceControlComponent = new DeviceSamsungCleanerButtonComponent(device, control);
            } else {
              deviceControlComponent = new DeviceButtonComponent(device, control);
            }
            // A control with no control state yields an empty code. Calling equalsIgnoreCase on
            // the literal keeps a null controlCode from throwing.
            final String buttonCode =
                deviceControlComponent.getControlState() != null ? deviceControlComponent.getControlState().controlCode : "";
            if ("camera_record_20_sec_video".equalsIgnoreCase(buttonCode)) {
              deviceControlComponent = new DeviceButtonCameraComponent(device, control);
            } else if ("camera_take_snapshot".equalsIgnoreCase(buttonCode)) {
              deviceControlComponent = new DeviceButtonCameraComponent(device, control);
            }
          } else if (control.controlType.equalsIgnoreCase("variable")) {
            deviceControlComponent = new DeviceVariableComponent(device, control);
            // For defined devices the variable is kept in the variableComponent field. An alarm
            // type swaps it for a label only when a label with a non-empty control group was seen
            // earlier in this loop, so control order matters. Other defined devices drop it from
            // the lists.
            if (isDefinedDevice()) {
              variableComponent = (DeviceVariableComponent) deviceControlComponent;
              if (GlobalVariables.DEVICES_ALARM_TYPE.contains(deviceType)) {
                if (labelComponent != null && labelComponent.getDeviceControl() != null && labelComponent.getDeviceControl().controlGroup != null && labelComponent.getDeviceControl().controlGroup.length() > 0) {
                  deviceControlComponent =
                      new DeviceLabelComponent(device, control);
                }
              } else {
                deviceControlComponent = null;
              }
            }
          } else if (control.controlType.equalsIgnoreCase("label")) {
            deviceControlComponent = new DeviceLabelComponent(device, control);
            // For defined devices the label is kept in the labelComponent field. An alarm type
            // whose group is non-empty lists a fresh label for the same control, which is a
            // different instance from the field. Other defined devices drop it from the lists.
            if (isDefinedDevice()) {
              labelComponent =
                  (DeviceLabelComponent) deviceControlComponent;
              if (GlobalVariables.DEVICES_ALARM_TYPE.contains(deviceType)) {
                if (labelComponent.getDeviceControl().controlGroup != null &&
                    labelComponent.getDeviceControl().controlGroup.length() > 0) {
                  deviceControlComponent = new DeviceLabelComponent(device, control);
                }
              } else {
                deviceControlComponent = null;
              }
            }
          } else if (control.controlType.equalsIgnoreCase("image_player") &&
              device.getDevice().states.containsKey("urn:micasaverde-com:serviceId:HaDevice1") && device.getDevice().states.get(
              "urn:micasaverde-com:serviceId:HaDevice1").containsKey("Commands")) {
            // When the Commands state is missing, no branch matches this control, so it produces
            // nothing.
            deviceControlComponent = selectImagePlayerComponent(control, null);
          } else if (control.controlType.equalsIgnoreCase("color_picker")) {
            deviceControlComponent = new DeviceColorPickerComponent(device, control);
            // With a meter container the colour picker goes top-level here and is also nested as a
            // child further down.
            if (component instanceof DeviceElectricMeterComponent) {
              addComponent(deviceControlComponent);
            }
          } else if (control.controlType.equalsIgnoreCase("select")) {
            deviceControlComponent = new DeviceSelectComponent(device, control);
          }
          if (deviceControlComponent != null) {
            // Anything still built is nested in the container when there is one; otherwise it goes
            // to the filtered top-level list.
            if (component != null) {
              component.getChildren().add(deviceControlComponent);
            } else {
              addComponent(deviceControlComponent);
            }
          }
        }
      }
    }
    if (component != null) {
      // The container is notified only after all its children are in place, and it goes last in
      // the top-level list.
      component.notifyChanged();
      addComponent(component);
    }
  }

  private void loadSceneActions() {
    // Starting from a fresh list means getSceneActions never returns null after load, even when
    // the static data has no actions or conversion fails.
    sceneActions = new SceneActionList();
    if (device.getStaticDataItem() != null && device.getStaticDataItem().sceneActionList != null && device.getStaticDataItem().sceneActionList.size() > 0) {
      try {
        ObjectMapper mapper = new ObjectMapper();
        // Jackson serializes the static list to JSON and reads it back to convert it into
        // SceneActionList; on failure the stack trace is printed and the fresh list is kept.
        sceneActions = mapper.readValue(mapper.writeValueAsString(device.getStaticDataItem().sceneActionList), SceneActionList.class);
      } catch (JsonProcessingException e) {
        e.printStackTrace();
      }
    }
  }

  public void replaceActions(HttpActionData rootAction) {
    // The map is cleared but not set to null, so putActionData does not rebuild it and only the
    // root remains. When the map was null, the builder first fills it and the root is then added.
    if (actions != null) {
      actions.clear();
    }
    putActionData(rootAction);
  }

  public void addActionData(HttpActionData action) {
    if (actions == null) {
      actions = new HashMap<>();
    }
    // Short-circuiting means getArguments is never called on a null action.
    if (action != null && !action.getArguments().isEmpty()) {
      // Actions with equal argument text share a key, so the later one replaces the earlier.
      String identifier = action.getArguments().toString();
      actions.put(identifier, action);
    } else {
      // Null actions and actions with no arguments are keyed by the current size; for example,
      // with 3 entries the key is "3".
      actions.put(actions.size() + "", action);
    }
  }

  public void setActions(HashMap<String, HttpActionData> actions) {
    // The given map is stored as is, so later changes by the caller show up here.
    this.actions = actions;
  }

  @Override
  protected void load() {
    super.load();
    createComponents();
    loadSceneActions();
  }

  public void putActionData(HttpActionData action) {
    if (actions == null) {
      // A null map is first built in full by the action builder. A null action is then ignored,
      // and an equal identifier replaces the earlier entry.
      ensureActionsLoaded();
    }
    if (action != null) {
      actions.put(action.getIdentifier(), action);
    }
  }

  public HttpActionData getActionData(String location, String command) {
    // The key is built with HttpActionData.buildIdentifier. Calling this while actions is still
    // null throws a NullPointerException.
    return actions.get(HttpActionData.buildIdentifier(location, command));
  }

  public HashMap<String, HttpActionData> getActions() {
    return actions;
  }

  public ArrayList<DeviceControlComponent> getControlComponents() {
    return controlComponents;
  }

  /**
   * The device's colour picker (its RGB control), which may sit as a child of a container component
   * rather than among the top-level control components; null when the device has none.
   */
  public DeviceControlComponent getExtraControlComponent() {
    // Top-level components are searched first, then one level of each container's children, in
    // list order; the first match is returned.
    for (DeviceControlComponent controlComponent : controlComponents) {
      if (controlComponent instanceof DeviceColorPickerComponent) {
        return controlComponent;
      }
      if (controlComponent instanceof DeviceCustomControlComponent) {
        for (DeviceControlComponent child : ((DeviceCustomControlComponent) controlComponent).getChildren()) {
          if (child instanceof DeviceColorPickerComponent) {
            return child;
          }
        }
      }
    }
    return null;
  }

  public DeviceLabelComponent getLabelComponent() {
    return labelComponent;
  }

  public SceneActionList getSceneActions() {
    return sceneActions;
  }

  public DeviceVariableComponent getVariableComponent() {
    return variableComponent;
  }

  public void refreshComponents() {
    // Only top-level components are passed to applyComponent, each with the same map.
    ensureActionsLoaded();
    for (DeviceControlComponent component : controlComponents) {
      DeviceActionBuilder.applyComponent(component, actions);
    }
  }

  protected void ensureActionsLoaded() {
    // An empty map also triggers a rebuild. For example, replaceActions(null) leaves the map
    // empty, so the next refresh builds it again.
    if (actions == null || actions.isEmpty()) {
      actions = new DeviceActionBuilder().buildActionMap(this);
    }
  }

  public boolean isDefinedDevice() {
    // Membership in this set decides how variable and label controls are handled in
    // createComponents.
    return GlobalVariables.DEVICES_DEFINED_SET.contains(device.getDevice().deviceType);
  }

  public boolean isVoiceAssistant() {
    return GlobalVariables.DEVICES_VOICE_ASSISTANTS.contains(device.getDevice().deviceType);
  }
}
