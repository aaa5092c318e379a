package com.lordemex.data.persistence;

/**
 * Key/value store for the app's settings and cached state. Values are strings; objects are stored
 * as their JSON text. Setting null removes the key.
 */
public interface Persister {

    enum Keys {
        Accounts,
        AppVersion,
        ControllerDetails,
        DashboardConfiguration,
        GeoFenceActivated,
        HasBatteryManagement,
        HasEnergyBundle,
        InvalidPaymentId,
        IsPlugHub,
        LocalAccessKeys,
        LocalControllerList,
        NeedSetLocationEzlo,
        NoticeAccepted,
        PK_KIT_DEVICE,
        RemotePkKitDevice,
        SelectedControllerMac,
        SelectedControllerPlatform,
        SelectedControllerSN,
        SelectedControllerSSID,
        SelectedControllerWIFIPassword,
        SelectedDashboardId,
        Sensors,
        ShowCongratulationsOnLaunch,
        ShowPermitRequirementNotClearDialog,
        ShowScenesLocationDialogEzlo,
        TestModeActive,
        UserConnectionDate,
        VersionLocalAccessKey,
        isControllerAssigned,
        loggedIn,
        // Registration, consent and service setup state (AppStateStore)
        AgeComplianceAccepted,
        CanManage,
        AgePKCountryValue,
        ConsentAccepted,
        ConsentValue,
        ControllerAlreadyHasAccount,
        EULAVersion,
        EulaAccepted,
        IsAccountCreated,
        IsEmergencyContactsConfigured,
        IsProfileDataploaded,
        ListEmergencyContacts,
        NoticePK,
        RegisterState,
    }

    /**
     * @return the stored value, or null when the key is not set.
     */
    String get(Keys key);

    /**
     * Stores the value; null removes the key.
     */
    void set(Keys key, String value);

    boolean has(Keys key);
}
