/*
 * Callbacks the presenter uses to put a step on screen: one method per content step, plus
 * onSetupFinished once the sequence reaches its end.
 */
package com.prilenia.ui8.privacy.settings;

import com.prilenia.messaging.BaseView;
import com.lordemex.data.service.mios.models.privacy.ConsentGroup;
import com.lordemex.data.service.mios.models.privacy.EulaContent;
import com.lordemex.data.service.mios.models.privacy.PrivacyNotice;

public interface PrivacyStepsView extends BaseView {

    void showConsentGroup(ConsentGroup consentGroup);

    void showEula(EulaContent eulaContent);

    void onSetupFinished();

    void showNotice(PrivacyNotice notice);
}
