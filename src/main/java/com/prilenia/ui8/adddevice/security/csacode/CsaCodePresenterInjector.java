package com.prilenia.ui8.adddevice.security.csacode;

import com.prilenia.ui.wifi.connection.WizardInteractor;

import g.a;

public final class CsaCodePresenterInjector implements a<CsaCodePresenterImpl>
{
    /**
     * Sets the package-private field, which must happen before the presenter's resume uses it.
     */
    public static void injectInteractor(CsaCodePresenterImpl instance, WizardInteractor interactor)
    {
        instance.interactor = interactor;
    }
}
