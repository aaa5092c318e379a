/*
 * Keeps, in their original order and in a new list, only the networks whose getOpen flag is false;
 * an empty network list yields an empty list. getSecuredNetworks maps the atomNetworks reply
 * through it.
 */
package com.prilenia.ui.wifi.connection;

import com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.pojo.response.Networks;
import com.lordemex.data.ezlo.hub.nma.models.pojo.Wifi;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

final class SecuredNetworksMapper<T, R> implements Function<Networks, List<? extends Wifi>> {
    public static final SecuredNetworksMapper INSTANCE = new SecuredNetworksMapper();

    SecuredNetworksMapper() {
    }

    @Override
    public final List<Wifi> apply(Networks it) {
        Iterable networks = it.getNetworks();
        ArrayList securedNetworks = new ArrayList();
        for (Object network : networks) {
            // Each element is cast to Wifi, so an element of another type fails with
            // ClassCastException.
            if (!((Wifi) network).getOpen()) {
                securedNetworks.add(network);
            }
        }
        return securedNetworks;
    }
}
