package com.prilenia.ui8.adddevice.security.s2code;

import com.prilenia.ui.wifi.connection.WizardInteractor;

/**
 * Sets the injected fields of S2CodePresenterImpl for the app component (ComponentHolder).
 */
public final class S2CodePresenterImpl_MembersInjector {

    private S2CodePresenterImpl_MembersInjector() {
    }

    public static void injectInteractor(S2CodePresenterImpl instance, WizardInteractor interactor) {
        instance.interactor = interactor;
    }
}
