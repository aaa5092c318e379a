/*
 * Reads the more-devices screen's one required argument, a SmartStartDataHolder stored under
 * "data", out of a navigation bundle. fromBundle checks the key and the value and is the only way
 * to get an instance. getData then returns the stored holder, and equals, hashCode and toString
 * depend only on it.
 */
package com.prilenia.uipro.smartstart.more;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.prilenia.uipro.smartstart.common.SmartStartDataHolder;

import java.io.Serializable;
import java.util.HashMap;

public class MoreDevicesFragmentArgs implements NavArgs {
    private final HashMap arguments;

    private MoreDevicesFragmentArgs() {
        this.arguments = new HashMap();
    }

    public static MoreDevicesFragmentArgs fromBundle(Bundle bundle) {
        MoreDevicesFragmentArgs moreDevicesFragmentArgs = new MoreDevicesFragmentArgs();
        // Sets the bundle's class loader so the stored holder can be unpacked with the app's own
        // classes.
        bundle.setClassLoader(MoreDevicesFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("data")) {
            // Fails when SmartStartDataHolder is neither Parcelable nor Serializable, because a
            // bundle could not have carried it.
            if (!Parcelable.class.isAssignableFrom(SmartStartDataHolder.class) && !Serializable.class.isAssignableFrom(SmartStartDataHolder.class)) {
                throw new UnsupportedOperationException(SmartStartDataHolder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            } else {
                SmartStartDataHolder data = (SmartStartDataHolder) bundle.get("data");
                if (data == null) {
                    throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
                } else {
                    moreDevicesFragmentArgs.arguments.put("data", data);
                    return moreDevicesFragmentArgs;
                }
            }
        } else {
            // A missing key and a null value both throw IllegalArgumentException, so any instance
            // from fromBundle has non-null data.
            throw new IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue");
        }
    }

    public SmartStartDataHolder getData() {
        return (SmartStartDataHolder) this.arguments.get("data");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && getClass() == object.getClass()) {
            MoreDevicesFragmentArgs moreDevicesFragmentArgs = (MoreDevicesFragmentArgs) object;
            if (this.arguments.containsKey("data") != moreDevicesFragmentArgs.arguments.containsKey("data")) {
                return false;
            }
            return getData() != null ? getData().equals(moreDevicesFragmentArgs.getData()) : moreDevicesFragmentArgs.getData() == null;
        }return false;
    }

    public int hashCode() {
        // For a data hash h the result is 31 + h.
        return 31 + (getData() != null ? getData().hashCode() : 0);
    }

    public String toString() {
        return "MoreDevicesFragmentArgs{data=" + getData() + "}";
    }
}
