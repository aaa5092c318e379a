/*
 * Supplies WizardParentPresenter's dependency through a static setter, while injectMembers itself
 * does nothing.
 */
package com.prilenia.ui8.adddevice.wizard.parent;

import com.prilenia.ui.wifi.connection.WizardInteractor;

import dagger.MembersInjector;

public final class WizardParentPresenterInjector implements MembersInjector<WizardParentPresenter> {
    @Override
    public void injectMembers(WizardParentPresenter instance) {
        // injection goes through the static methods below
    }

    /**
     * Stores the interactor in the presenter's deviceManager field.
     */
    public static void injectDependency(WizardParentPresenter adddevice_presenter,
                                        WizardInteractor wizard_interactor) {
        adddevice_presenter.deviceManager = wizard_interactor;
    }
}
