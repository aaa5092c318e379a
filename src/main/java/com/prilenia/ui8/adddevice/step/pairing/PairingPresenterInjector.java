/*
 * Dagger members injector for PairingPresenter. injectMembers sets nothing; eventStream is
 * assigned only through the static injectEventStream, which writes the package-private field
 * directly.
 */
package com.prilenia.ui8.adddevice.step.pairing;

import com.prilenia.ui.wifi.connection.WizardInteractor;

import dagger.MembersInjector;

public final class PairingPresenterInjector implements
        MembersInjector<PairingPresenter> {
    @Override
    public void injectMembers(PairingPresenter instance) {
        // injection goes through the static methods below
    }


    public static void injectEventStream(PairingPresenter presenter, WizardInteractor eventStream) {
        presenter.eventStream = eventStream;
    }
}
