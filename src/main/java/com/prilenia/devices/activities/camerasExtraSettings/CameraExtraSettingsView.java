/*
 * Calls the camera settings presenter makes into the screen: the select*Mode methods choose one of
 * day, night and auto, the set* methods push current values into controls, the show* and enable*
 * methods switch options on, and openChimesUrl opens the help link.
 */
package com.prilenia.devices.activities.camerasExtraSettings;

import com.prilenia.messaging.BaseView;

public interface CameraExtraSettingsView extends BaseView {
    void setSensitivity(int progress);

    void selectDayMode();

    void setStatusLed(boolean enabled);

    void setRecordWhenMotion(boolean enabled);

    void showDayModeOption();

    void showAutoModeOption();

    void showNightModeOption();

    void openChimesUrl();

    void selectAutoMode();

    void enableMotionOption();

    void enableRecordOption();

    void setMotionDetection(boolean enabled);

    void selectNightMode();
}
