package com.prilenia.devices.plugins;

import com.prilenia.messaging.BaseView;
import com.lordemex.data.service.mios.models.info.VideoUrlResponse;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.List;

/**
 * Callbacks the presenter uses to drive the plugins screen: deliver a loaded or saved device,
 * reveal video and info links, refresh the list, and close.
 */
public interface PluginsView extends BaseView {
    void onDeviceLoaded(DeviceWithStaticData staticData);

    void setVideoUrls(List<VideoUrlResponse> videoUrls);

    void onDeviceSaved(DeviceWithStaticData deviceWithStaticData);

    void close();

    void showInfoUrl(String infoUrl);

    void refreshAdapter();
}
