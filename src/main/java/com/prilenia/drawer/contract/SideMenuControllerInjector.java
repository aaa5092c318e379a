/*
 * Fills SideMenuController's logout dependency through the static setter below, while the instance
 * hook leaves it untouched.
 */
package com.prilenia.drawer.contract;

import dagger.MembersInjector;

import com.prilenia.ui.wifi.connection.UnitDisconnector;

public final class SideMenuControllerInjector implements MembersInjector<SideMenuController> {
    @Override
    public void injectMembers(SideMenuController instance) {
        // injection goes through the static methods below
    }

    /**
     * Writes the package-private field directly, so both classes must stay in the same package.
     */
    public static void injectLogoutRequest(final SideMenuController controller, final UnitDisconnector request) {
        controller.logoutRequest = request;
    }
}
