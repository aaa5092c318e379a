/*
 * Screen contract for the plugin-install step, adding to WizardStepView a switch for the install
 * buttons.
 */
package com.prilenia.ui8.adddevice.h.f.installplugin;

import com.prilenia.ui8.adddevice.stepbase.WizardStepView;

public interface InstallPluginScreen
        extends WizardStepView {

    void setInstallEnabled(boolean enabled);
}
