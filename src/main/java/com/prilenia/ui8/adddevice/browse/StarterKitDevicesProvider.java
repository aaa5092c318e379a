/*
 * Merges every starter-kit device with the extra devices from the controller's user data provider
 * into one list.
 */
package com.prilenia.ui8.adddevice.browse;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.userdata.kits.StarterKitDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

public class StarterKitDevicesProvider {

    private static Observable<List<StarterKitDevice>> getStarterKitDevices() {
        return Injection.provideController()
                .getUserDataProvider()
                .getStarterKits()
                .map(kits -> {
                    // A null or empty kit list maps to an empty list; otherwise each kit's devices
                    // are appended in kit order.
                    if (kits == null || kits.size() == 0) {
                        return Collections.emptyList();
                    }

                    List<StarterKitDevice> devicesList = new ArrayList<>();
                    Observable.from(kits)
                            .forEach(kit -> devicesList.addAll(kit.devices));

                    return devicesList;
                });
    }

    private static Observable<List<StarterKitDevice>> getExtraDevices2() {
        return Injection.provideController()
                .getUserDataProvider()
                .getExtraDevices();
    }

    public static Observable<List<StarterKitDevice>> getAllDevices() {
        // Emits only after both sources have emitted, and again whenever either does; starter-kit
        // devices always come first.
        return Observable.combineLatest(
                getStarterKitDevices(),
                getExtraDevices2(),
                (starterKitDevices, secondList) -> {
                    List<StarterKitDevice> all = new ArrayList<>();
                    all.addAll(starterKitDevices);
                    all.addAll(secondList);
                    return all;
                });
    }
}
