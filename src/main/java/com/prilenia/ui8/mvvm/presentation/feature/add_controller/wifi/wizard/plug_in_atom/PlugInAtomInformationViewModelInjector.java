/*
 * Dagger members injector whose injectMembers does nothing; injectResources is the only method
 * here that sets the view model's public resources field, which updateForDeviceType needs.
 */
package com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.plug_in_atom;

import dagger.MembersInjector;

import android.content.res.Resources;

public final class PlugInAtomInformationViewModelInjector implements MembersInjector<PlugInAtomInformationViewModel> {
    @Override
    public void injectMembers(PlugInAtomInformationViewModel instance) {
        // injection goes through the static methods below
    }

    public static void injectResources(PlugInAtomInformationViewModel instance, Resources resources) {
        instance.resources = resources;
    }
}
