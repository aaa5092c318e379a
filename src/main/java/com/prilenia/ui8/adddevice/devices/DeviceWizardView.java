/*
 * Screen side of the device-wizard presenter. It receives each loaded device list with its diff
 * and kit devices, then, after a tap, the chosen device's WizardParameters.
 */
package com.prilenia.ui8.adddevice.devices;

import com.prilenia.messaging.BaseView;
import com.prilenia.util.ListDiffCallback;
import com.prilenia.ui8.adddevice.WizardParameters;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.KitDevice;
import com.lordemex.data.service.mios.models.info.VideoUrlResponse;

import java.util.List;

public interface DeviceWizardView extends BaseView
{
    void applyDiff(ListDiffCallback.DiffResultHolder<DeviceItem> items);

    void showWizard(WizardParameters wizardData);

    void startWizard(WizardParameters wizardData);

    void showKitDevices(List<VideoUrlResponse> videoTutorials, List<KitDevice> kitDevices);
}
