/*
 * Actions of the limit screen that the bound layout calls: hold to move, step, store, cancel and
 * switch off.
 */
package com.prilenia.devices.activities.blindsSettings.limit;

import com.prilenia.messaging.Presenter;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

public interface LimitPresenter extends Presenter
{
    boolean onCloseHold();
    boolean onOpenHold();

    void turnOff();
    void storePosition();
    void decrease();
    void cancel();
    void setDevice(DeviceWithStaticData device);
    void increase();
}
