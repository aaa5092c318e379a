package com.prilenia.ui8.privacy.settings;

import com.prilenia.messaging.Presenter;

/**
 * Actions the fragment passes to the presenter: step back, reload after reconnecting, and accept
 * the EULA, notice or consent group.
 */
public interface PrivacySettingsView extends Presenter {

    void previousStep();

    void onConnectionRestored();

    void acceptEula(int eulaVersion, int age);

    void acceptNotice(int noticeVersion);

    void acceptConsentGroup(int age, int[] consentTypes, int[] consentValues);
}
