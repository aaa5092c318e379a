package com.prilenia.ui8.adddevice.step.pairing;

import com.prilenia.ui.wifi.connection.WizardInteractor;

import g.a;

public final class PairingPresenterInjector implements
        a<PairingPresenter> {

    /**
     * Writes the package-private eventStream field that resume reads right after injection.
     */
    public static void injectEventStream(PairingPresenter presenter, WizardInteractor eventStream) {
        presenter.eventStream = eventStream;
    }
}
