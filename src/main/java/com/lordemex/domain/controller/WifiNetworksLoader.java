/*
 * Turns each status update from LuStatusUseCase into a list of device ids via a PairingTracker
 * seeded with the known ids, and drops any list equal to the one just before it.
 */
package com.lordemex.domain.controller;

import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.controller.pairing.PairingTracker;

import java.util.List;

import rx.Observable;

public class WifiNetworksLoader implements UseCase<List<String>> {

    private final PairingTracker filter;

    public WifiNetworksLoader(List<String> knownDevicesIds) {
        filter = new PairingTracker(knownDevicesIds);
    }

    @Override
    public Observable<List<String>> execute() {
        return new LuStatusUseCase().execute()
                .map(filter::getDeviceIds)
                .distinctUntilChanged()
                .compose(RxUtils.applySchedulers());
    }
}
