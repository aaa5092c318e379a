/*
 * Callbacks the add-device presenter uses on its screen: fill the device list, or open the wizard
 * or setup flow for a chosen device.
 */
package com.prilenia.ui8.adddevice.browse;

import com.prilenia.messaging.BaseView;
import com.prilenia.ui8.adddevice.WizardParameters;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.KitDevice;

import java.util.List;

public interface AddDeviceWizardView extends BaseView {

    void showWizard(WizardParameters wizardParameters);

    void showKitDevices(List<KitDevice> kitDevices);

    void showDeviceSetup(WizardParameters wizardParameters);

}
