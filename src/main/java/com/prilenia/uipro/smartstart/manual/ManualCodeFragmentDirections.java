/*
 * Builds the navigation action that leaves the manual-code screen for device setup, carrying one
 * SmartStartDataHolder. The static factory wraps the holder in an action object that keeps it in a
 * map under the key "data". Navigation then reads getActionId for the destination and getArguments
 * to get the holder packed into a Bundle. Two actions are equal when their holders are equal and
 * their action ids match.
 */
package com.prilenia.uipro.smartstart.manual;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.homeautomation.signature.R;
import com.prilenia.uipro.smartstart.common.SmartStartDataHolder;

import java.io.Serializable;
import java.util.HashMap;

public class ManualCodeFragmentDirections {
  public static ManualCodeToSetupDeviceAction toManualCodeToSetupDevice(
      SmartStartDataHolder data) {
    return new ManualCodeToSetupDeviceAction(data);
  }

  public static class ManualCodeToSetupDeviceAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ManualCodeToSetupDeviceAction(SmartStartDataHolder data) {
      // The holder is required, so a null argument fails at once with IllegalArgumentException
      // instead of producing an action with no data.
      if (data == null) {
        throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("data", data);
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("data")) {
        SmartStartDataHolder data = (SmartStartDataHolder) arguments.get("data");
        // Parcelable versus Serializable is chosen from the declared class, not the runtime
        // instance, and Parcelable is tried first. If the class is neither, the
        // UnsupportedOperationException comes when the arguments are built, not when the action is
        // created.
        if (Parcelable.class.isAssignableFrom(SmartStartDataHolder.class) || data == null) {
          __outBundle.putParcelable("data", Parcelable.class.cast(data));
        } else if (Serializable.class.isAssignableFrom(SmartStartDataHolder.class)) {
          __outBundle.putSerializable("data", Serializable.class.cast(data));
        } else {
          throw new UnsupportedOperationException(SmartStartDataHolder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    public SmartStartDataHolder getData() {
      return (SmartStartDataHolder) arguments.get("data");
    }

    @Override
    public int getActionId() {
      return R.id.manualCode_to_setupDevice;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      boolean areEqual = false;
      if (object != null && getClass() == object.getClass()) {
        ManualCodeToSetupDeviceAction that = (ManualCodeToSetupDeviceAction) object;
        if (arguments.containsKey("data") != that.arguments.containsKey("data")) {
          return false;
        }
        // Holders are compared with their own equals, so two separate actions whose holders
        // compare equal still count as the same action.
        if (getData() != null ? !getData().equals(that.getData()) : that.getData() != null) {
          return false;
        }
        if (getActionId() != that.getActionId()) {
          return false;
        }
        areEqual = true;
      }
      return areEqual;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // This uses the usual 31-multiplier combine. For example, null data and action id N give 31
      // * (31 * 1 + 0) + N = 961 + N.
      result = 31 * result + (getData() != null ? getData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ManualCodeToSetupDevice(actionId=" + getActionId() + "){"
          + "data=" + getData()
          + "}";
    }
  }
}
