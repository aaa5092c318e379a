package com.prilenia.drawer.contract;

import com.prilenia.ui.wifi.connection.UnitDisconnector;

/**
 * Writes the package-private logoutRequest field directly from the same package.
 */
public final class SideMenuControllerInjector implements g.a<SideMenuController> {
    public static void injectLogoutRequest(final SideMenuController controller, final UnitDisconnector request) {
        controller.logoutRequest = request;
    }
}
