package com.prilenia.ui8.privacy.settings;

/**
 * The privacy setup steps in their order: the EULA, the privacy notice, the consents, then done.
 * Ordinals are written to parcels, so the order must not change.
 */
public enum PrivacyStep {
    ACCEPT_EULA,
    ACCEPT_NOTICE,
    ACCEPT_CONSENT,
    SETUP_FINISHED
}
