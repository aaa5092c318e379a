package com.prilenia.ui8.adddevice.wizard.parent;

import com.prilenia.ui.wifi.connection.WizardInteractor;

/**
 * Sets the injected fields of WizardParentPresenter for the app component (ComponentHolder).
 */
public final class WizardParentPresenter_MembersInjector {

    private WizardParentPresenter_MembersInjector() {
    }

    public static void injectDeviceManager(WizardParentPresenter instance, WizardInteractor deviceManager) {
        instance.deviceManager = deviceManager;
    }
}
