package com.prilenia.ui8.adddevice;

import com.prilenia.ui.wifi.connection.WizardInteractor;

/**
 * Sets the injected fields of AddDeviceActivity for the learning mode injector (ComponentHolder).
 */
public final class AddDeviceActivity_MembersInjector {

    private AddDeviceActivity_MembersInjector() {
    }

    public static void injectWizardInteractor(AddDeviceActivity instance, WizardInteractor wizardInteractor) {
        instance.wizardInteractor = wizardInteractor;
    }
}
