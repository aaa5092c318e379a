/*
 * Builds the navigation directions that leave the scan screen. One direction carries a
 * SmartStartDataHolder to the device-setup destination, and the other is a bare action to manual
 * code entry. The holder is kept in an argument map under the key "data" and is written into a
 * Bundle only when getArguments is called. Equality, hashing and toString all work on the stored
 * holder plus the action id.
 */
package com.prilenia.uipro.smartstart.scan;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.homeautomation.signature.R;
import com.prilenia.uipro.smartstart.common.SmartStartDataHolder;

import java.io.Serializable;
import java.util.HashMap;

public class ScanDirections {

    /**
     * The constructor rejects a null holder with IllegalArgumentException, so a direction built
     * here always has "data" set.
     */
    public static ScanToSetupDevice scanToSetupDevice(SmartStartDataHolder data) {
        return new ScanToSetupDevice(data);
    }

    /**
     * This action has no arguments, so ActionOnlyNavDirections supplies an empty argument Bundle.
     */
    public static NavDirections toManualCode() {
        return new ActionOnlyNavDirections(R.id.to_manualCode);
    }

    public static class ScanToSetupDevice implements NavDirections {
        /**
         * This is a raw map keyed by argument name, and only the constructor puts an entry in it,
         * always under "data".
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ScanToSetupDevice(SmartStartDataHolder data) {
            if (data == null) {
                throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("data", data);
        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle _arguments = new Bundle();
            if (arguments.containsKey("data")) {
                SmartStartDataHolder data = (SmartStartDataHolder) arguments.get("data");
                // The Bundle encoding is chosen from the holder's class: Parcelable is tried first
                // (a null value also takes this path), then Serializable. A class that is neither
                // makes this throw UnsupportedOperationException when the arguments are read, not
                // when the direction is built.
                if (Parcelable.class.isAssignableFrom(SmartStartDataHolder.class) || data == null) {
                    _arguments.putParcelable("data", Parcelable.class.cast(data));
                } else if (Serializable.class.isAssignableFrom(SmartStartDataHolder.class)) {
                    _arguments.putSerializable("data", Serializable.class.cast(data));
                } else {
                    throw new UnsupportedOperationException(SmartStartDataHolder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return _arguments;
        }

        @SuppressWarnings("unchecked")
        public SmartStartDataHolder getData() {
            return (SmartStartDataHolder) arguments.get("data");
        }

        @Override
        public int getActionId() {
            return R.id.scan_to_setupDevice;
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other != null && getClass() == other.getClass()) {
                ScanToSetupDevice that = (ScanToSetupDevice) other;
                if (arguments.containsKey("data") != that.arguments.containsKey("data")) {
                    return false;
                }
                // Holders are compared with their own equals, and a null on both sides counts as
                // equal.
                if (getData() != null ? !getData().equals(that.getData()) : that.getData() != null) {
                    return false;
                }
                if (getActionId() != that.getActionId()) {
                    return false;
                }
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Uses the usual 31-multiplier mix of the holder's hash (0 for null) and the action
            // id, which are the same values equals compares.
            result = 31 * result + (getData() != null ? getData().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ScanToSetupDevice(actionId=" + getActionId() + "){"
                    + "data=" + getData()
                    + "}";
        }
    }
}
