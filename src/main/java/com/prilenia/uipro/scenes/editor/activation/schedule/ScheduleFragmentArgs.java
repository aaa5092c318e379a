/*
 * Reads the one required navigation argument, a TimerTriggerData, from a Bundle for the schedule
 * screen and keeps it in a map that the getter, equals, hashCode and toString read. The
 * constructor is private, leaving fromBundle as the only factory. fromBundle throws unless the key
 * is present, the class is Parcelable or Serializable, and the value is non-null.
 */
package com.prilenia.uipro.scenes.editor.activation.schedule;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.prilenia.uipro.scenes.details.data.TimerTriggerData;

import java.io.Serializable;
import java.util.HashMap;

public class ScheduleFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private ScheduleFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static ScheduleFragmentArgs fromBundle(Bundle bundle) {
    ScheduleFragmentArgs __result = new ScheduleFragmentArgs();
    // The class loader must be set before bundle.get so that a parcelled TimerTriggerData can be
    // rebuilt with the app's classes.
    bundle.setClassLoader(ScheduleFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("timerTriggerData")) {
      Class paramClass = TimerTriggerData.class;
      // Tests the declared class, not the stored value, so the result is the same for every
      // bundle.
      if (!Parcelable.class.isAssignableFrom(paramClass) && !Serializable.class.isAssignableFrom(paramClass)) {
        throw new UnsupportedOperationException(paramClass.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      } else {
        TimerTriggerData timerTriggerData = (TimerTriggerData) bundle.get("timerTriggerData");
        if (timerTriggerData == null) {
          // A key that is present but maps to null is rejected here, separately from a missing
          // key, which throws further down.
          throw new IllegalArgumentException("Argument \"timerTriggerData\" is marked as non-null but was passed a null value.");
        } else {
          __result.arguments.put("timerTriggerData", timerTriggerData);
        }
      }
    } else {
      throw new IllegalArgumentException("Required argument \"timerTriggerData\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public TimerTriggerData getTimerTriggerData() {
    return (TimerTriggerData) arguments.get("timerTriggerData");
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
    ScheduleFragmentArgs that = (ScheduleFragmentArgs) object;
    if (arguments.containsKey("timerTriggerData") != that.arguments.containsKey("timerTriggerData")) {
      return false;
    }
    if (getTimerTriggerData() != null ? !getTimerTriggerData().equals(that.getTimerTriggerData()) : that.getTimerTriggerData() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With a value hashing to 7 the result is 31 + 7 = 38; a null value yields 31.
    result = 31 * result + (getTimerTriggerData() != null ? getTimerTriggerData().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ScheduleFragmentArgs{" +
        "timerTriggerData=" + getTimerTriggerData() +
        "}";
  }
}
