/*
 * Fills the presenter's WizardInteractor through a static setter. injectMembers assigns nothing,
 * so the field is set only when injectInteractor is called.
 */
package com.prilenia.ui8.adddevice.security.csacode;

import com.prilenia.ui.wifi.connection.WizardInteractor;

import dagger.MembersInjector;

public final class CsaCodePresenterInjector implements MembersInjector<CsaCodePresenterImpl>
{
    @Override
    public void injectMembers(CsaCodePresenterImpl instance) {
        // injection goes through the static methods below
    }

    public static void injectInteractor(CsaCodePresenterImpl instance, WizardInteractor interactor)
    {
        instance.interactor = interactor;
    }
}
