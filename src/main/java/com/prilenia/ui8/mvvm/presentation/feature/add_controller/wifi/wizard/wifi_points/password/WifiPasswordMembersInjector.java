/*
 * Stores the shared WifiCredentials2 on a WifiPasswordViewModel through a static helper.
 * injectMembers is empty, so only injectWifiCredentials sets the field.
 */
package com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.wifi_points.password;

import dagger.MembersInjector;

import com.prilenia.ui8.o1.wifi.WifiCredentials2;

public final class WifiPasswordMembersInjector implements MembersInjector<WifiPasswordViewModel> {
    @Override
    public void injectMembers(WifiPasswordViewModel instance) {
        // injection goes through the static methods below
    }


    public static void injectWifiCredentials(WifiPasswordViewModel wifiPasswordViewModel, WifiCredentials2 credentials) {
        wifiPasswordViewModel.wifiCredentials = credentials;
    }
}
