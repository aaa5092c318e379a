/*
 * Contract for the access point step, extending WizardStepView: rescans, shows found networks,
 * shows a signal-strength message by resource id, sets the Wi-Fi state and takes the chosen
 * network with its verification code.
 */
package com.prilenia.ui8.adddevice.wifisetup;

import com.prilenia.ui8.adddevice.stepbase.WizardStepView;
import com.lordemex.data.service.mios.models.controller.AccessPoint;

import java.util.List;

public interface AccessPointSelectPresenter extends WizardStepView {
    void onRescan();

    void showAccessPoints(List<AccessPoint> items);

    void showSignalStrength(int messageRes);

    void setWifiEnabled(boolean enabled);

    void onAccessPointChosen(AccessPoint item, String verificationCode);
}
