/*
 * Holds the navigation arguments for the device-action editor, which are one required
 * DeviceActionData read from a Bundle. The constructor is private, so fromBundle is the only way
 * to build an instance. fromBundle rejects a bundle whose entry is absent or null, so
 * getDeviceActionData returns non-null on any instance it builds.
 */
package com.prilenia.uipro.scenes.editor.action.device;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.prilenia.uipro.scenes.details.data.DeviceActionData;

import java.io.Serializable;
import java.util.HashMap;

public class SceneDeviceActionFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private SceneDeviceActionFragmentArgs() {
  }

  public static SceneDeviceActionFragmentArgs fromBundle(Bundle bundle) {
    SceneDeviceActionFragmentArgs __result = new SceneDeviceActionFragmentArgs();
    // The class loader is set before reading so the bundle can rebuild the stored DeviceActionData
    // object from its stored form.
    bundle.setClassLoader(SceneDeviceActionFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("deviceActionData")) {
      // Checks that the argument type can be kept in a Bundle at all, and throws before any read
      // if DeviceActionData is neither Parcelable nor Serializable.
      if (!Parcelable.class.isAssignableFrom(DeviceActionData.class) && !Serializable.class.isAssignableFrom(DeviceActionData.class)) {
        throw new UnsupportedOperationException(DeviceActionData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }

      DeviceActionData deviceActionData = (DeviceActionData) bundle.get("deviceActionData");
      if (deviceActionData == null) {
        throw new IllegalArgumentException("Argument \"deviceActionData\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("deviceActionData", deviceActionData);
    } else {
      // There is no default, so a bundle without the key fails here instead of giving an empty
      // args object.
      throw new IllegalArgumentException("Required argument \"deviceActionData\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public DeviceActionData getDeviceActionData() {
    return (DeviceActionData) arguments.get("deviceActionData"); 
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    SceneDeviceActionFragmentArgs that = (SceneDeviceActionFragmentArgs) object;
    // Two instances are equal when both hold the key in the same way and their DeviceActionData
    // values are equal, with two nulls counting as equal.
    if (arguments.containsKey("deviceActionData") != that.arguments.containsKey("deviceActionData")) {
      return false;
    }
    if (getDeviceActionData() != null ? !getDeviceActionData().equals(that.getDeviceActionData()) : that.getDeviceActionData() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Uses the same single value as equals, so equal args give equal hashes; a null value adds 0,
    // giving 31.
    result = 31 * result + (getDeviceActionData() != null ? getDeviceActionData().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SceneDeviceActionFragmentArgs{"
        + "deviceActionData=" + getDeviceActionData()
        + "}";
  }
}
