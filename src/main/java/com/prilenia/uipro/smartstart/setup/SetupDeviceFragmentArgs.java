/*
 * Recovers the setup-device screen's required "data" argument from the Bundle the navigation
 * component passes in. Instances are built only through fromBundle. It throws when the key is
 * missing, when the holder class can be neither parcelled nor serialized, and when the value is
 * null. A returned instance therefore holds a non-null SmartStartDataHolder.
 */
package com.prilenia.uipro.smartstart.setup;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.prilenia.uipro.smartstart.common.SmartStartDataHolder;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation arguments for the setup-device screen. "data" is required and must be non-null.
 */
public class SetupDeviceFragmentArgs implements NavArgs {
    private final HashMap arguments;

    private SetupDeviceFragmentArgs() {
        this.arguments = new HashMap();
    }

    @SuppressWarnings("unchecked")
    public static SetupDeviceFragmentArgs fromBundle(Bundle bundle) {
        SetupDeviceFragmentArgs args = new SetupDeviceFragmentArgs();
        // Setting the app's class loader before the first read lets the Bundle rebuild
        // SmartStartDataHolder when it unparcels.
        bundle.setClassLoader(SetupDeviceFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("data")) {
            throw new IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue");
        }
        if (!Parcelable.class.isAssignableFrom(SmartStartDataHolder.class) && !Serializable.class.isAssignableFrom(SmartStartDataHolder.class)) {
            throw new UnsupportedOperationException(SmartStartDataHolder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // bundle.get returns the value in whichever form was stored, Parcelable or Serializable,
        // and the cast restores the holder type.
        SmartStartDataHolder data = (SmartStartDataHolder) bundle.get("data");
        if (data == null) {
            throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
        }
        args.arguments.put("data", data);
        return args;
    }

    public SmartStartDataHolder getData() {
        return (SmartStartDataHolder) this.arguments.get("data");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        SetupDeviceFragmentArgs that = (SetupDeviceFragmentArgs) object;
        if (this.arguments.containsKey("data") != that.arguments.containsKey("data")) {
            return false;
        }
        // Equality depends only on whether the key is present and on its value, because this class
        // carries no action id. For hashing, data hashing to 5 gives 36.
        return getData() != null ? getData().equals(that.getData()) : that.getData() == null;
    }

    public int hashCode() {
        return 31 + (getData() != null ? getData().hashCode() : 0);
    }

    public String toString() {
        return "SetupDeviceFragmentArgs{data=" + getData() + "}";
    }
}
