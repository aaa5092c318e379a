/*
 * Payload wrapping a non-null DeviceWithStaticData exactly as DeviceElement does; the two differ
 * only by type, so code must check the class to tell them apart.
 */
package com.lordemex.domain.useCases.dashboard.custom.layout;

import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import kotlin.jvm.internal.Intrinsics;

public final class StaticDeviceElement extends DashboardElementData {

    private final DeviceWithStaticData device;

    public StaticDeviceElement(final DeviceWithStaticData data) {
        super((kotlin.jvm.internal.DefaultConstructorMarker)null);
        Intrinsics.checkNotNullParameter(data, "data");
        this.device = data;
    }

    public final DeviceWithStaticData getDevice() {
        return this.device;
    }
}
