/*
 * Rebuilds the fragment's navigation argument from a Bundle. fromBundle is the only way to get an
 * instance, since the constructor is private. It stores the single required DeviceTriggerData in
 * the arguments map, and the getter, equals, hashCode and toString all read it from there.
 */
package com.prilenia.uipro.scenes.editor.activation.device;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.prilenia.uipro.scenes.details.data.DeviceTriggerData;

import java.io.Serializable;
import java.util.HashMap;

public class SceneActivationFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name. fromBundle puts exactly one entry, "deviceTriggerData", and nothing
   * else writes to the map, so the getter never returns null for a built instance.
   */
  private final HashMap arguments = new HashMap();

  private SceneActivationFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static SceneActivationFragmentArgs fromBundle(Bundle bundle) {
    SceneActivationFragmentArgs __result = new SceneActivationFragmentArgs();
    // The class loader must be set before bundle.get so the Bundle can unmarshal a Parcelable
    // DeviceTriggerData with the app's classes.
    bundle.setClassLoader(SceneActivationFragmentArgs.class.getClassLoader());
    // A missing key and a present-but-null value both end in IllegalArgumentException, so any
    // returned object holds a non-null argument.
    if (bundle.containsKey("deviceTriggerData")) {
      if (Parcelable.class.isAssignableFrom(DeviceTriggerData.class) || Serializable.class.isAssignableFrom(DeviceTriggerData.class)) {
        DeviceTriggerData deviceTriggerData = (DeviceTriggerData) bundle.get("deviceTriggerData");
        if (deviceTriggerData == null) {
          throw new IllegalArgumentException("Argument \"deviceTriggerData\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("deviceTriggerData", deviceTriggerData);
      } else {
        throw new UnsupportedOperationException(DeviceTriggerData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"deviceTriggerData\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public DeviceTriggerData getDeviceTriggerData() {
    return (DeviceTriggerData) arguments.get("deviceTriggerData");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || SceneActivationFragmentArgs.class != object.getClass()) {
        return false;
    }
    SceneActivationFragmentArgs that = (SceneActivationFragmentArgs) object;
    // Both sides can only come from fromBundle, so in practice this presence check and the null
    // branch below always pass; the deciding test is DeviceTriggerData.equals.
    if (arguments.containsKey("deviceTriggerData") != that.arguments.containsKey("deviceTriggerData")) {
      return false;
    }
    if (getDeviceTriggerData() != null ? !getDeviceTriggerData().equals(that.getDeviceTriggerData()) : that.getDeviceTriggerData() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getDeviceTriggerData() != null ? getDeviceTriggerData().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SceneActivationFragmentArgs{"
        + "deviceTriggerData=" + getDeviceTriggerData()
        + "}";
  }
}
