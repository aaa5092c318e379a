/*
 * Holds the display data for one device row, plus the callback fired when its right arrow is
 * tapped. The id, name and callback are checked non-null when the object is built. equals and
 * hashCode cover all four fields, callback included, which is what DiscoveredDevicesViewModel's
 * diff callback compares rows by.
 */
package com.prilenia.uipro.learningmode.discovereddevices.model;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class DeviceItemViewData {
    private String deviceId;
    private String deviceName;
    private int deviceIcon;
    private final Function1<DeviceItemViewData, Unit> onRightArrowClicked;

    public DeviceItemViewData(String deviceId, String deviceName, int deviceIcon, Function1<? super DeviceItemViewData, Unit> _onRightArrowClicked) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceName, "deviceName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(_onRightArrowClicked, "_onRightArrowClicked");
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.deviceIcon = deviceIcon;
        // The cast narrows the wildcard-typed parameter. The stored function is only called with
        // this object, in performRightArrowClick.
        this.onRightArrowClicked = (Function1<DeviceItemViewData, Unit>) _onRightArrowClicked;
    }

    public final int getDeviceIcon() {
        return this.deviceIcon;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    /**
     * Passes this object itself to the callback, so the receiver learns which row was tapped.
     */
    public final void performRightArrowClick() {
        this.onRightArrowClicked.invoke(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DeviceItemViewData) {
                DeviceItemViewData other = (DeviceItemViewData) o;
                // The callback compares by its own equals, so two rows with the same id, name and
                // icon differ if their callbacks do.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.deviceId, other.deviceId) && kotlin.jvm.internal.Intrinsics.areEqual(this.deviceName, other.deviceName) && this.deviceIcon == other.deviceIcon && kotlin.jvm.internal.Intrinsics.areEqual(this.onRightArrowClicked, other.onRightArrowClicked)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String deviceId = this.deviceId;
        int i = (deviceId != null ? deviceId.hashCode() : 0) * 31;
        String deviceName = this.deviceName;
        // Standard 31-multiplier chaining over id, name and icon, then the callback is added. With
        // hashes h1, h2, icon 5 and h3 the result is ((h1*31+h2)*31+5)*31+h3, and int overflow
        // just wraps.
        int result = ((((i + (deviceName != null ? deviceName.hashCode() : 0)) * 31) + this.deviceIcon) * 31);

        Function1<DeviceItemViewData, Unit> onRightArrowClicked = this.onRightArrowClicked;
        return result + (onRightArrowClicked != null ? onRightArrowClicked.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DeviceItemViewData(deviceId=" + this.deviceId + ", deviceName=" + this.deviceName + ", deviceIcon=" + this.deviceIcon + ", _onRightArrowClicked=" + this.onRightArrowClicked + ")";
    }
}
