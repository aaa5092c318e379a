package com.prilenia.ui8.adddevice.security.s2code;

import com.prilenia.ui.wifi.connection.WizardInteractor;

import g.a;

public final class S2CodePresenterInjector implements a<S2CodePresenterImpl> {
    /**
     * Sets interactor, which must happen before the presenter's resume uses it.
     */
    public static void injectInteractor(S2CodePresenterImpl instance, WizardInteractor interactor) {
        instance.interactor = interactor;
    }
}
