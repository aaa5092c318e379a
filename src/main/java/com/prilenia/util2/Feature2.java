/*
 * Keys of each ConnectionType feature map; a feature is available only when the current
 * connection's map contains its constant.
 */
package com.prilenia.util2;

public enum Feature2 {
    DASHBOARD_PRO,
    DASHBOARD_LEGACY,
    DASHBOARD_CUSTOM,
    DEVICES,
    CAMERAS,
    GEOFENCING,
    SCENES,
    VOICE_ASSISTANTS,
    ROOMS,
    ADDITIONAL_SERVICES_ACCOUNT,
    ADDITIONAL_SERVICES,
    CONTROLLERS,
    LANGUAGES,
    UNIT_SETTINGS,
    LEARNING_MODE,
    SECURITY,
    CUSTOMER_CARE,
    LOGS,
    FEEDBACK,
    PIN_CODES,
    ALERTS,
    SMART_START,
    ZWAVE_SETTINGS,
    BATTERY_MANAGEMENT
}
