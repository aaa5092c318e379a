/*
 * Builds navigation actions that leave the more-devices screen. toScan carries no arguments.
 * toDeviceInfo wraps a non-null DeviceInfoData under the "data" key. The navigation component
 * reads getActionId for the destination and getArguments for the bundle it delivers. equals and
 * hashCode depend on the stored data and the action id, so two actions built from equal data
 * compare equal.
 */
package com.prilenia.uipro.smartstart.more;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.homeautomation.signature.R;
import com.prilenia.uipro.smartstart.info.DeviceInfoData;

import java.io.Serializable;
import java.util.HashMap;

public class MoreDevicesDirections {
    public static NavDirections toScan() {
        return new ActionOnlyNavDirections(R.id.moreDevices_to_scan);
    }

    public static ToDeviceInfoAction toDeviceInfo(DeviceInfoData data) {
        return new ToDeviceInfoAction(data);
    }

    public static class ToDeviceInfoAction implements NavDirections {
        /**
         * Holds at most the single "data" entry, keyed by the same string the destination reads.
         */
        private final HashMap arguments;

        /**
         * Null data is rejected here, so every built action holds a "data" entry.
         */
        private ToDeviceInfoAction(DeviceInfoData data) {
            this.arguments = new HashMap();
            if (data == null) {
                throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("data", data);
            }
        }

        public DeviceInfoData getData() {
            return (DeviceInfoData) this.arguments.get("data");
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object != null && getClass() == object.getClass()) {
                MoreDevicesDirections.ToDeviceInfoAction toDeviceInfoAction = (MoreDevicesDirections.ToDeviceInfoAction) object;
                if (this.arguments.containsKey("data") != toDeviceInfoAction.arguments.containsKey("data")) {
                    return false;
                }
                // Compares the two data values, handling null on either side. Equal data plus the
                // same action id make the actions equal.
                if (getData() != null ? !getData().equals(toDeviceInfoAction.getData()) : toDeviceInfoAction.getData() != null) {
                    return false;
                }
                return this.getActionId() == toDeviceInfoAction.getActionId();
            }return false;
        }

        public int hashCode() {
            // For a data hash h and action id a, the result is 31 * (31 + h) + a.
            int result = 31 + (getData() != null ? getData().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public int getActionId() {
            return R.id.moreDevices_to_deviceInfo;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("data")) {
                DeviceInfoData data = (DeviceInfoData) this.arguments.get("data");
                // Picks Parcelable when DeviceInfoData implements it, otherwise Serializable. A
                // class that is neither throws here, when the bundle is built, not when the action
                // is created.
                if (Parcelable.class.isAssignableFrom(DeviceInfoData.class) || data == null) {
                    bundle.putParcelable("data", Parcelable.class.cast(data));
                } else {
                    if (!Serializable.class.isAssignableFrom(DeviceInfoData.class)) {
                        throw new UnsupportedOperationException(DeviceInfoData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    bundle.putSerializable("data", Serializable.class.cast(data));
                }
            }

            return bundle;
        }

        public String toString() {
            return "MoreDevicesToDeviceInfo(actionId=" + this.getActionId() + "){data=" + getData() + "}";
        }
    }
}
