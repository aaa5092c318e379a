/*
 * Maps hub info to true when it carries a battery value and to false when that value is null;
 * isUnitConnected uses it for units on new firmware.
 */
package com.prilenia.repository;

import com.lordemex.data.ezlo.hub.nma.models.pojo.AtomHubInfo;

import io.reactivex.functions.Function;

final class BatteryPresenceMapper<T, R> implements Function<AtomHubInfo, Boolean> {
    public static final BatteryPresenceMapper INSTANCE = new BatteryPresenceMapper();

    BatteryPresenceMapper() {
    }

    @Override
    public final Boolean apply(AtomHubInfo it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return Boolean.valueOf(it.getBattery() != null);
    }
}
