package com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.wifi_points.password;

import com.prilenia.ui8.o1.wifi.WifiCredentials2;

public final class WifiPasswordMembersInjector implements g.a<WifiPasswordViewModel> {

    /**
     * onFirstStart relies on this running during its inject call, before the SSID is read.
     */
    public static void injectWifiCredentials(WifiPasswordViewModel wifiPasswordViewModel, WifiCredentials2 credentials) {
        wifiPasswordViewModel.wifiCredentials = credentials;
    }
}
