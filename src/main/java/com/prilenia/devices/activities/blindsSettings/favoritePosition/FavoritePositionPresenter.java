/*
 * Contract the favorite-position fragment uses to give its presenter the device to control.
 */
package com.prilenia.devices.activities.blindsSettings.favoritePosition;

import com.prilenia.messaging.Presenter;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

public interface FavoritePositionPresenter extends Presenter
{
    void setDevice(DeviceWithStaticData device);
}
