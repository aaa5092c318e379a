/*
 * Actions handed to the roll-direction layout as its handler, plus setDevice, which must be called
 * before any action sends a command.
 */
package com.prilenia.devices.activities.blindsSettings.rollDirection;

import com.prilenia.messaging.Presenter;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

public interface RollDirectionPresenter extends Presenter {
    void setDevice(DeviceWithStaticData device);

    void onStoreClicked();

    void onCancelClicked();

    void onOffClicked();
}
