/*
 * Reads the one required navigation argument, "data", a DeviceInfoData, from a Bundle and keeps it
 * in an internal map. The constructor is private, so instances come only from fromBundle, which
 * rejects a missing or null value. Equality, hashing and toString are all based on that single
 * value.
 */
package com.prilenia.uipro.smartstart.info;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class DeviceInfoFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private DeviceInfoFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static DeviceInfoFragmentArgs fromBundle(Bundle bundle) {
    DeviceInfoFragmentArgs __result = new DeviceInfoFragmentArgs();
    // Setting the class loader lets the Bundle unmarshal a DeviceInfoData that belongs to the
    // app's own classes.
    bundle.setClassLoader(DeviceInfoFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("data")) {
      // This checks the declared class, not the stored value, so it only fails if DeviceInfoData
      // implements neither Parcelable nor Serializable.
      if (Parcelable.class.isAssignableFrom(DeviceInfoData.class) || Serializable.class.isAssignableFrom(DeviceInfoData.class)) {
        __result.arguments.put("data", (DeviceInfoData) bundle.get("data"));
      } else {
        throw new UnsupportedOperationException(DeviceInfoData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue");
    }
    // A key that is present but holds null still fails, so getData never returns null on an
    // instance built here.
    if (__result.arguments.get("data") == null) {
      throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public DeviceInfoData getData() {
    return (DeviceInfoData) arguments.get("data");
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
    DeviceInfoFragmentArgs that = (DeviceInfoFragmentArgs) object;
    if (arguments.containsKey("data") != that.arguments.containsKey("data")) {
      return false;
    }
    if (getData() != null ? !getData().equals(that.getData()) : that.getData() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts from 1 and folds in the data's hash, so a null value would give 31.
    result = 31 * result + (getData() != null ? getData().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DeviceInfoFragmentArgs{"
        + "data=" + getData()
        + "}";
  }
}
