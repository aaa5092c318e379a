/*
 * Payload for a cell that shows a device, wrapping a non-null DeviceWithStaticData. With no equals
 * override, two wrappers of the same device count as different payloads.
 */
package com.lordemex.domain.useCases.dashboard.custom.layout;

import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceElement extends DashboardElementData {

    private final DeviceWithStaticData device;

    public DeviceElement(final DeviceWithStaticData data) {
        super((kotlin.jvm.internal.DefaultConstructorMarker)null);
        Intrinsics.checkNotNullParameter(data, "data");
        this.device = data;
    }

    public final DeviceWithStaticData getDevice() {
        return this.device;
    }
}
