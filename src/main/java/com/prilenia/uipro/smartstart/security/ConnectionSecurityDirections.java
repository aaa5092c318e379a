/*
 * Builds the two navigation actions the connection-security screen can take, each carrying one
 * required, non-null argument named "data". A static factory wraps the argument in its action
 * object. The navigation controller gets the destination from getActionId and the argument from
 * getArguments, which packs the value into a Bundle as a Parcelable or a Serializable depending on
 * the argument's class. Equality and hashing cover the argument and the action id, so two actions
 * with equal data and the same target compare equal.
 */
package com.prilenia.uipro.smartstart.security;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.homeautomation.signature.R;
import com.prilenia.uipro.smartstart.common.SmartStartDataHolder;
import com.prilenia.uipro.smartstart.info.DeviceInfoData;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation actions out of the connection-security screen: on to more devices, or to a device's info.
 */
public class ConnectionSecurityDirections {

    public static ActionToMoreDevices actionToMoreDevices(SmartStartDataHolder data) {
        return new ActionToMoreDevices(data);
    }

    public static class ActionToMoreDevices implements NavDirections {
        /**
         * Maps argument names to values; the only key written is "data", and it is set once in the
         * constructor.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionToMoreDevices(SmartStartDataHolder data) {
            // Rejecting null here means getData never returns null for an action built through the
            // factory.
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
            return R.id.connectionSecurity_to_moreDevices;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("data")) {
                SmartStartDataHolder data = (SmartStartDataHolder) this.arguments.get("data");
                // The type test is on the declared class, not on the instance, so the put method
                // is fixed for the class. When the class implements both interfaces, Parcelable
                // wins.
                if (Parcelable.class.isAssignableFrom(SmartStartDataHolder.class) || data == null) {
                    bundle.putParcelable("data", Parcelable.class.cast(data));
                } else if (Serializable.class.isAssignableFrom(SmartStartDataHolder.class)) {
                    bundle.putSerializable("data", Serializable.class.cast(data));
                } else {
                    // Reached only when the argument class implements neither interface;
                    // getArguments then throws.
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
            ActionToMoreDevices that = (ActionToMoreDevices) object;
            // Two actions are equal when both hold "data" or neither does, their values are equal
            // by equals, and their action ids match.
            if (this.arguments.containsKey("data") != that.arguments.containsKey("data")) {
                return false;
            }
            if (getData() != null ? !getData().equals(that.getData()) : that.getData() != null) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        public int hashCode() {
            // For example, data hashing to 1 with action id a gives 31 * (31 + 1) + a = 992 + a;
            // the int arithmetic wraps on overflow.
            int result = 31 + (getData() != null ? getData().hashCode() : 0);
            return 31 * result + getActionId();
        }

        public String toString() {
            return "ConnectionSecurityToMoreDevices(actionId=" + getActionId() + "){data=" + getData() + "}";
        }
    }

    public static ActionToDeviceInfo actionToDeviceInfo(DeviceInfoData data) {
        return new ActionToDeviceInfo(data);
    }

    /**
     * Same shape as ActionToMoreDevices, but it carries a DeviceInfoData and targets the
     * device-info action.
     */
    public static class ActionToDeviceInfo implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionToDeviceInfo(DeviceInfoData data) {
            if (data == null) {
                throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("data", data);
        }

        public DeviceInfoData getData() {
            return (DeviceInfoData) this.arguments.get("data");
        }

        @Override
        public int getActionId() {
            return R.id.connectionSecurity_to_deviceInfo;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("data")) {
                DeviceInfoData data = (DeviceInfoData) this.arguments.get("data");
                // Applies the same per-class packing rule as above to DeviceInfoData.
                if (Parcelable.class.isAssignableFrom(DeviceInfoData.class) || data == null) {
                    bundle.putParcelable("data", Parcelable.class.cast(data));
                } else if (Serializable.class.isAssignableFrom(DeviceInfoData.class)) {
                    bundle.putSerializable("data", Serializable.class.cast(data));
                } else {
                    throw new UnsupportedOperationException(DeviceInfoData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
            ActionToDeviceInfo that = (ActionToDeviceInfo) object;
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
            return 31 * result + getActionId();
        }

        public String toString() {
            return "ConnectionSecurityToDeviceInfo(actionId=" + getActionId() + "){data=" + getData() + "}";
        }
    }
}
