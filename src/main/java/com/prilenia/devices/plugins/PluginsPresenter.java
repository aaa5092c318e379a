package com.prilenia.devices.plugins;

import com.prilenia.messaging.Presenter;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.HashMap;

/**
 * Contract the plugins screen calls into: it holds the current device with its static data,
 * replaces or renames it, assigns it to a room, sends commands, and loads tutorials by pnp and
 * model.
 */
public interface PluginsPresenter extends Presenter {
    void setDevice(DeviceWithStaticData deviceWithStaticData);

    void renameDevice(String newDeviceName);

    DeviceWithStaticData getDeviceWithStaticData();

    void addDeviceToRoom(String roomId, String params);

    void sendCommand(final String sid, String  command, final String deviceId, HashMap<String, String> params);

    void loadVideoTutorials(String pnp, String model);
}
