package com.prilenia.scenes.remote;

import com.lordemex.data.ezlo.hub.nma.models.pojo.Device;
import com.lordemex.data.ezlo.hub.nma.models.pojo.DevicesOfEzlo;

import i.a.h0.n_2;

import java.util.List;

import kotlin.c0.e.l_2;

/**
 * A stateless shared instance. It maps the wrapper to its device list, returning whatever
 * getDevices gives.
 */
final class DevicesExtractor<T, R> implements n_2<DevicesOfEzlo, List<? extends Device>> {
    public static final DevicesExtractor INSTANCE = new DevicesExtractor();

    @Override
    public final List<Device> apply(DevicesOfEzlo it) {
        l_2.e(it, "it");
        return it.getDevices();
    }
}
