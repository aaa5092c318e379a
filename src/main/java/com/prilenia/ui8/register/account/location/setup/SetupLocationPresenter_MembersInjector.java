package com.prilenia.ui8.register.account.location.setup;

import com.prilenia.ui.wifi.connection.LocationInteractor;

/**
 * Sets the injected fields of SetupLocationPresenter for the app component (ComponentHolder).
 */
public final class SetupLocationPresenter_MembersInjector {

    private SetupLocationPresenter_MembersInjector() {
    }

    public static void injectLocationService(SetupLocationPresenter instance, LocationInteractor locationService) {
        instance.locationService = locationService;
    }
}
