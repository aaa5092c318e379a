package com.prilenia.ui8.adddevice.step.pairing;

import com.prilenia.ui.wifi.connection.WizardInteractor;

/**
 * Sets the injected fields of PairingPresenter for the app component (ComponentHolder).
 */
public final class PairingPresenter_MembersInjector {

    private PairingPresenter_MembersInjector() {
    }

    public static void injectEventStream(PairingPresenter instance, WizardInteractor eventStream) {
        instance.eventStream = eventStream;
    }
}
