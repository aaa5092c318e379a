/*
 * Builds the setup-device screen's single navigation action, which leads to the
 * connection-security screen with a required, non-null SmartStartDataHolder named "data". The
 * action gives the navigation controller its id and a Bundle holding the value. The value goes in
 * as a Parcelable or a Serializable, whichever the holder class implements, and Parcelable is
 * preferred.
 */
package com.prilenia.uipro.smartstart.setup;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.homeautomation.signature.R;
import com.prilenia.uipro.smartstart.common.SmartStartDataHolder;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation actions out of the setup-device screen.
 */
public class SetupDeviceDirections {

    public static ActionToConnectionSecurity actionToConnectionSecurity(SmartStartDataHolder data) {
        return new ActionToConnectionSecurity(data);
    }

    public static class ActionToConnectionSecurity implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionToConnectionSecurity(SmartStartDataHolder data) {
            // Null is refused at construction, so getArguments and equals work on a stored
            // non-null value.
            if (data == null) {
                throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("data", data);
        }

        public SmartStartDataHolder getData() {
            return (SmartStartDataHolder) this.arguments.get("data");
        }

        @Override
        public int getActionId() {
            // The navigation controller resolves this target in the navigation graph.
            return R.id.setupDevice_to_connectionSecurity;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("data")) {
                SmartStartDataHolder data = (SmartStartDataHolder) this.arguments.get("data");
                // The put method is chosen from the declared class, not from the instance; a class
                // that implements both interfaces goes in as a Parcelable.
                if (Parcelable.class.isAssignableFrom(SmartStartDataHolder.class) || data == null) {
                    bundle.putParcelable("data", Parcelable.class.cast(data));
                } else if (Serializable.class.isAssignableFrom(SmartStartDataHolder.class)) {
                    bundle.putSerializable("data", Serializable.class.cast(data));
                } else {
                    throw new UnsupportedOperationException(SmartStartDataHolder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return bundle;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionToConnectionSecurity that = (ActionToConnectionSecurity) object;
            // Equal when both hold "data" or neither does, the values are equal, and the action
            // ids match; hashCode combines the same two parts.
            if (this.arguments.containsKey("data") != that.arguments.containsKey("data")) {
                return false;
            }
            if (getData() != null ? !getData().equals(that.getData()) : that.getData() != null) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        public int hashCode() {
            int result = 31 + (getData() != null ? getData().hashCode() : 0);
            // For example, data hashing to 2 gives 31 * 33 + id = 1023 + id.
            return 31 * result + getActionId();
        }

        public String toString() {
            return "SetupDeviceToConnectionSecurity(actionId=" + getActionId() + "){data=" + getData() + "}";
        }
    }
}
