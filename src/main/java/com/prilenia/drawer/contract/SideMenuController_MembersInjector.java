package com.prilenia.drawer.contract;

import com.prilenia.ui.wifi.connection.UnitDisconnector;

/**
 * Sets the injected fields of SideMenuController for the app component (ComponentHolder).
 */
public final class SideMenuController_MembersInjector {

    private SideMenuController_MembersInjector() {
    }

    public static void injectLogoutRequest(SideMenuController instance, UnitDisconnector logoutRequest) {
        instance.logoutRequest = logoutRequest;
    }
}
