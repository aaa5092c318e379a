/*
 * Fills the presenter's WizardInteractor through a static setter. injectMembers assigns nothing,
 * so the field is set only when injectInteractor is called.
 */
package com.prilenia.ui8.adddevice.security.s2code;

import com.prilenia.ui.wifi.connection.WizardInteractor;

import dagger.MembersInjector;

public final class S2CodePresenterInjector implements MembersInjector<S2CodePresenterImpl> {
    @Override
    public void injectMembers(S2CodePresenterImpl instance) {
        // injection goes through the static methods below
    }

    public static void injectInteractor(S2CodePresenterImpl instance, WizardInteractor interactor) {
        instance.interactor = interactor;
    }
}
