/*
 * Sets dependencies on WifiPointsOfAtomViewModel one field at a time through static helpers.
 * Because injectMembers does nothing, each helper must be called directly. The helper names differ
 * from the fields they set: injectPresenter stores the WifiSetupRepository and injectAnalytics
 * stores the WifiConnectionMonitor.
 */
package com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.wifi_points;

import dagger.MembersInjector;

import android.content.res.Resources;

import com.prilenia.ui.wifi.connection.WifiConnectionMonitor;
import com.prilenia.ui.wifi.connection.WifiSetupRepository;
import com.prilenia.ui8.o1.wifi.WifiCredentials2;

public final class WifiPointsMembersInjector implements MembersInjector<WifiPointsOfAtomViewModel> {
    @Override
    public void injectMembers(WifiPointsOfAtomViewModel instance) {
        // injection goes through the static methods below
    }


    public static void injectPresenter(WifiPointsOfAtomViewModel wifiPointsOfAtomViewModel, WifiSetupRepository repository) {
        wifiPointsOfAtomViewModel.wifiSetupRepository = repository;
    }

    public static void injectAnalytics(WifiPointsOfAtomViewModel wifiPointsOfAtomViewModel, WifiConnectionMonitor connectionMonitor) {
        wifiPointsOfAtomViewModel.wifiConnectionMonitor = connectionMonitor;
    }

    public static void injectResources(WifiPointsOfAtomViewModel wifiPointsOfAtomViewModel, Resources resources) {
        wifiPointsOfAtomViewModel.resources = resources;
    }

    public static void injectCredentials(WifiPointsOfAtomViewModel wifiPointsOfAtomViewModel, WifiCredentials2 wifiCredentials) {
        wifiPointsOfAtomViewModel.wifiCredentials = wifiCredentials;
    }
}
