/*
 * Dagger members injector for PlugInAtomViewModel whose injectMembers does nothing. The Wi-Fi
 * monitor and resources reach the view model only through the two static methods, each of which
 * sets one public field.
 */
package com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.plug_in_atom;

import dagger.MembersInjector;

import android.content.res.Resources;

import com.prilenia.ui.wifi.connection.WifiConnectionMonitor;

public final class PlugInAtomViewModelInjector implements MembersInjector<PlugInAtomViewModel> {
    @Override
    public void injectMembers(PlugInAtomViewModel instance) {
        // injection goes through the static methods below
    }

    /**
     * listenForWifiChanges dereferences this field, so it must be set before the Wi-Fi button is
     * used.
     */
    public static void injectNetworkStateInteractor(PlugInAtomViewModel instance, WifiConnectionMonitor networkStateInteractor) {
        instance.networkStateInteractor = networkStateInteractor;
    }

    public static void injectResources(PlugInAtomViewModel instance, Resources resources) {
        instance.resources = resources;
    }
}
