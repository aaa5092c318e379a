/*
 * Presenter for the plugin-install step; beyond the shared WizardStepPresenter behaviour it only
 * forwards install-button state to the screen.
 */
package com.prilenia.ui8.adddevice.h.f.installplugin;

import com.prilenia.ui8.adddevice.wizard.WizardViewProvider;
import com.prilenia.ui8.adddevice.stepbase.WizardStepPresenter;
import com.prilenia.ui8.adddevice.wizard.contract.BaseStepItem;

public class InstallPluginPresenter extends WizardStepPresenter<InstallPluginScreen> implements InstallPluginView {

    InstallPluginPresenter(InstallPluginScreen screen, WizardViewProvider viewProvider, BaseStepItem baseStepItem) {
        super(screen, viewProvider, baseStepItem);
    }

    @Override
    public void setInstallEnabled(boolean enabled) {
        // Calls made while no screen is attached are dropped, not queued.
        if (isAttached()) {
            view.setInstallEnabled(enabled);
        }
    }
}
