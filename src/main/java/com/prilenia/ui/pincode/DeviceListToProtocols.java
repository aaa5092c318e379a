/*
 * Turns a device list into the set of protocols to show. Each device's type is mapped through
 * DeviceTypeToProtocol and duplicates collapse into a set. IP, UPNP, Insteon and CUSTOM_PLUGIN are
 * then added whatever the devices were.
 */
package com.prilenia.ui.pincode;

import com.lordemex.data.models.devices.DeviceProtocol;
import com.lordemex.data.service.mios.models.controller.userdata.device.Device;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

final class DeviceListToProtocols<T, R> implements Function<List<Device>, List<? extends DeviceProtocol>> {
    public static final DeviceListToProtocols INSTANCE = new DeviceListToProtocols<>();

    @Override
    public final List<DeviceProtocol> apply(List<Device> list) {
        Intrinsics.checkNotNullParameter(list, "it");
        // Example: two Z-Wave network devices plus one device of another type give Z_Wave and
        // UNKNOWN once each, followed by the four fixed protocols. An empty list yields only the
        // four fixed ones, and a fixed protocol that is already present is not repeated.
        return CollectionsKt.toList(SetsKt.plus(SetsKt.plus(SetsKt.plus(SetsKt.plus(SequencesKt.toSet(SequencesKt.map(CollectionsKt.asSequence(list), DeviceTypeToProtocol.INSTANCE)), DeviceProtocol.IP), DeviceProtocol.UPNP), DeviceProtocol.Insteon), DeviceProtocol.CUSTOM_PLUGIN));
    }
}
