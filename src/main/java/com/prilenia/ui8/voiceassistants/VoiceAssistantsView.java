/*
 * Contract the presenter uses to drive the voice assistant screen: loading state, the account
 * list, and navigation to billing, advanced settings or the add screen.
 */
package com.prilenia.ui8.voiceassistants;

import com.prilenia.messaging.BaseView;
import com.lordemex.data.service.mios.models.cloud.voi.VoiDeviceItem;

import java.util.List;

public interface VoiceAssistantsView extends BaseView {

    void showLoading(boolean isLoading);

    void showVoiceAssistants(List<VoiDeviceItem> voiIntegrationItems);

    void showBillingDescription();

    void showAdvanceSettings(VoiDeviceItem voiDeviceItem);

    void showAddVoiceAssistant();
}
