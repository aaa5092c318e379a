package com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.plug_in_atom;

import android.content.res.Resources;

/**
 * Sets resources, which updateForDeviceType in the view model dereferences.
 */
public final class PlugInAtomInformationViewModelInjector implements g.a<PlugInAtomInformationViewModel> {
    public static void injectResources(PlugInAtomInformationViewModel instance, Resources resources) {
        instance.resources = resources;
    }
}
