/*
 * Callbacks the presenter uses: config loaded, any load failure, and a resolved URL paired with
 * the selected row's key.
 */
package com.prilenia.ui8.voiceassistants.addvoiceassistant;

import com.prilenia.messaging.BaseView;
import com.lordemex.data.service.mios.models.cloud.voi.VoiIntegrationConfigData;

public interface AddVoiceAssistantView extends BaseView {

    void onConfigLoaded(VoiIntegrationConfigData data);

    void onConfigError();

    void onConfigUrlResolved(String name, String url);
}
