package com.prilenia.ui8.adddevice.security.csacode;

import com.prilenia.ui.wifi.connection.WizardInteractor;

/**
 * Sets the injected fields of CsaCodePresenterImpl for the app component (ComponentHolder).
 */
public final class CsaCodePresenterImpl_MembersInjector {

    private CsaCodePresenterImpl_MembersInjector() {
    }

    public static void injectInteractor(CsaCodePresenterImpl instance, WizardInteractor interactor) {
        instance.interactor = interactor;
    }
}
