/*
 * Actions reachable from the camera settings screen. onSensitivityChanged receives seek bar
 * releases, the mode, LED, recording and chimes actions are available to the layout through the
 * bound presenter, and getChimeType is read by bindDevice.
 */
package com.prilenia.devices.activities.camerasExtraSettings;

import com.prilenia.messaging.Presenter;

public interface CameraExtraSettingsPresenter extends Presenter {
    void onSensitivityChanged(int progress);

    void setAutoDayNight();

    void updateStatusLedMode();

    void updateRecordOnMotion();

    void onChimesHelpClicked();

    String getChimeType();

    void onNightModeSelected();

    void onDayModeSelected();

    void onSensitivityPicked(int progress);
}
