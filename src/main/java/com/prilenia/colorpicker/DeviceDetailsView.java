/*
 * View contract that displays one device with its static data and can close itself.
 */
package com.prilenia.colorpicker;

import com.prilenia.messaging.BaseView;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

public interface DeviceDetailsView extends BaseView {

    void showDevice(DeviceWithStaticData deviceWithStaticData);

    void dismissView();
}
