/*
 * Reads the single required navigation argument, a TriggerGroupActivationData, out of a Bundle and
 * holds it for the scene activation group screen. The constructor is private, so fromBundle is the
 * only way to get an instance. Before storing the value in the arguments map, fromBundle checks
 * that the key is present, that the declared type is Parcelable or Serializable, and that the
 * value is non-null. The getter, equals, hashCode and toString all read that one map entry.
 */
package com.prilenia.uipro.scenes.editor.activation.group;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.prilenia.uipro.scenes.details.data.TriggerGroupActivationData;

import java.io.Serializable;
import java.util.HashMap;

public class SceneActivationGroupFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; only "triggerGroupActivationData" is ever stored, and only by
   * fromBundle.
   */
  private final HashMap arguments = new HashMap();

  private SceneActivationGroupFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static SceneActivationGroupFragmentArgs fromBundle(Bundle bundle) {
    SceneActivationGroupFragmentArgs __result = new SceneActivationGroupFragmentArgs();
    // Sets the class loader first so that bundle.get can rebuild a parcelled or serialized value
    // using this app's classes.
    bundle.setClassLoader(SceneActivationGroupFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("triggerGroupActivationData")) {
      Class paramClass = TriggerGroupActivationData.class;
      // Tests the declared class rather than the stored value, so the outcome is the same for
      // every bundle that has the key.
      if (!Parcelable.class.isAssignableFrom(paramClass) && !Serializable.class.isAssignableFrom(paramClass)) {
        throw new UnsupportedOperationException(paramClass.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      } else {
        TriggerGroupActivationData triggerGroupActivationData =
            (TriggerGroupActivationData) bundle.get("triggerGroupActivationData");
        if (triggerGroupActivationData == null) {
          throw new IllegalArgumentException("Argument \"triggerGroupActivationData\" is marked as non-null but was passed a null value.");
        } else {
          __result.arguments.put("triggerGroupActivationData", triggerGroupActivationData);
        }
      }
    } else {
      throw new IllegalArgumentException("Required argument \"triggerGroupActivationData\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public TriggerGroupActivationData getTriggerGroupActivationData() {
    return (TriggerGroupActivationData) arguments.get("triggerGroupActivationData");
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
    SceneActivationGroupFragmentArgs that = (SceneActivationGroupFragmentArgs) object;
    // Key presence is compared before the values, so an instance holding the entry never equals
    // one without it, even when both getters return null.
    if (arguments.containsKey("triggerGroupActivationData") != that.arguments.containsKey("triggerGroupActivationData")) {
      return false;
    }
    if (getTriggerGroupActivationData() != null ? !getTriggerGroupActivationData().equals(that.getTriggerGroupActivationData()) : that.getTriggerGroupActivationData() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Seeds with 1 and mixes in the value's hash once: a value hashing to 5 gives 31 * 1 + 5 = 36,
    // and a null value gives 31.
    result = 31 * result + (getTriggerGroupActivationData() != null ? getTriggerGroupActivationData().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SceneActivationGroupFragmentArgs{" +
        "triggerGroupActivationData=" + getTriggerGroupActivationData() +
        "}";
  }
}
