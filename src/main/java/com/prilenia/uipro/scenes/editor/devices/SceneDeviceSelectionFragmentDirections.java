/*
 * Builds the two navigation moves out of the device-selection screen. One leads to the actions
 * screen and carries a DeviceActionData; the other leads to the activations screen and carries a
 * DeviceTriggerData. The static methods are the only entry points, because both constructors are
 * private and reject null. Each move keeps its single argument in a map and, when asked, turns it
 * into a Bundle under the same key, paired with a fixed action id from R.id.
 */
package com.prilenia.uipro.scenes.editor.devices;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.homeautomation.signature.R;
import com.prilenia.uipro.scenes.details.data.DeviceActionData;
import com.prilenia.uipro.scenes.details.data.DeviceTriggerData;

import java.io.Serializable;
import java.util.HashMap;

public class SceneDeviceSelectionFragmentDirections {
  public static DevicesToActions toDevicesToActions(DeviceActionData deviceActionData) {
    return new DevicesToActions(deviceActionData);
  }

  public static DevicesToActivations toDevicesToActivations(DeviceTriggerData deviceTriggerData) {
    return new DevicesToActivations(deviceTriggerData);
  }

  /**
   * Move to the actions screen; its equality and hashing cover both the carried argument and the
   * action id.
   */
  public static class DevicesToActions implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private DevicesToActions(DeviceActionData deviceActionData) {
      // Refusing null here means getDeviceActionData never returns null for an instance built by
      // toDevicesToActions.
      if (deviceActionData == null) {
        throw new IllegalArgumentException("Argument \"deviceActionData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceActionData", deviceActionData);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      // A new Bundle is built from the stored map on every call.
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceActionData")) {
        DeviceActionData deviceActionData = (DeviceActionData) arguments.get("deviceActionData");
        // Parcelable wins when the class implements it, and a null value also takes this branch.
        // Otherwise the value goes in as Serializable. A class that is neither throws
        // UnsupportedOperationException when the arguments are requested, not when the move is
        // created.
        if (Parcelable.class.isAssignableFrom(DeviceActionData.class) || deviceActionData == null) {
          __result.putParcelable("deviceActionData", Parcelable.class.cast(deviceActionData));
        } else if (Serializable.class.isAssignableFrom(DeviceActionData.class)) {
          __result.putSerializable("deviceActionData", Serializable.class.cast(deviceActionData));
        } else {
          throw new UnsupportedOperationException(DeviceActionData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public DeviceActionData getDeviceActionData() {
      return (DeviceActionData) arguments.get("deviceActionData");
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      // Resource id of the navigation action this move triggers; equals and hashCode both include
      // it.
      return R.id.devices_to_actions;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      // Equal only to another DevicesToActions with the same argument presence, an equal
      // DeviceActionData (null matches only null) and the same action id.
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      DevicesToActions that = (DevicesToActions) object;
      if (arguments.containsKey("deviceActionData") != that.arguments.containsKey("deviceActionData")) {
        return false;
      }
      if (getDeviceActionData() != null ? !getDeviceActionData().equals(that.getDeviceActionData()) : that.getDeviceActionData() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      // Combines the argument's hash (0 when null) with the action id using the 31 multiplier. For
      // example, a null argument and action id n give 31 * (31 * 1 + 0) + n = 961 + n.
      result = 31 * result + (getDeviceActionData() != null ? getDeviceActionData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
      return "DevicesToActions(actionId=" + getActionId()+")" + "{"
          + "deviceActionData=" + getDeviceActionData()
          + "}";
    }
  }

  /**
   * Same pattern as DevicesToActions, carrying the trigger data and using the activations action
   * id.
   */
  public static class DevicesToActivations implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private DevicesToActivations(DeviceTriggerData deviceTriggerData) {
      if (deviceTriggerData == null) {
        throw new IllegalArgumentException("Argument \"deviceTriggerData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceTriggerData", deviceTriggerData);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("deviceTriggerData")) {
        DeviceTriggerData deviceTriggerData = (DeviceTriggerData) arguments.get("deviceTriggerData");
        // Same order of choice as in DevicesToActions: Parcelable first, then Serializable,
        // otherwise failure.
        if (Parcelable.class.isAssignableFrom(DeviceTriggerData.class) || deviceTriggerData == null) {
          __result.putParcelable("deviceTriggerData", Parcelable.class.cast(deviceTriggerData));
        } else if (Serializable.class.isAssignableFrom(DeviceTriggerData.class)) {
          __result.putSerializable("deviceTriggerData", Serializable.class.cast(deviceTriggerData));
        } else {
          throw new UnsupportedOperationException(DeviceTriggerData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public DeviceTriggerData getDeviceTriggerData() {
      return (DeviceTriggerData) arguments.get("deviceTriggerData");
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.devices_to_activations;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      DevicesToActivations that = (DevicesToActivations) object;
      if (arguments.containsKey("deviceTriggerData") != that.arguments.containsKey("deviceTriggerData")) {
        return false;
      }
      if (getDeviceTriggerData() != null ? !getDeviceTriggerData().equals(that.getDeviceTriggerData()) : that.getDeviceTriggerData() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getDeviceTriggerData() != null ? getDeviceTriggerData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
      return "DevicesToActivations(actionId=" + getActionId()+")" + "{"
          + "deviceTriggerData=" + getDeviceTriggerData()
          + "}";
    }
  }
}
