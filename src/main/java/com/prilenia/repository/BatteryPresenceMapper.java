package com.prilenia.repository;

import com.lordemex.data.ezlo.hub.nma.models.pojo.AtomHubInfo;

import i.a.h0.n_2;

/**
 * True when the hub info has any battery object, whatever its contents.
 */
final class BatteryPresenceMapper<T, R> implements n_2<AtomHubInfo, Boolean> {
    public static final BatteryPresenceMapper INSTANCE = new BatteryPresenceMapper();

    BatteryPresenceMapper() {
    }

    @Override
    public final Boolean apply(AtomHubInfo it) {
        kotlin.c0.e.l_2.e(it, "it");
        return Boolean.valueOf(it.getBattery() != null);
    }
}
