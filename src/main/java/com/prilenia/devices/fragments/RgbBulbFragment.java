/*
 * Builds the item list for an RGB bulb: a device item with an empty description, a name item, a
 * room info item for devices without a parent, a scene list item when the WizLighting service has
 * a SceneList state, and a Z-Wave settings item when several conditions hold. The result is stored
 * in items as a copy, and setAdapter gives the adapter a further copy.
 */
package com.prilenia.devices.fragments;

import com.homeautomation.signature.R;
import com.prilenia.core.DataCoreManager;
import com.prilenia.devices.components.IndexedBase;
import com.prilenia.devices.components.VideoDeviceInfo;
import com.prilenia.devices.plugins.PluginsFragment;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.lordemex.data.models.devices.DeviceProtocol;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.ArrayList;

public class RgbBulbFragment extends PluginsFragment {

    @Override
    protected void addDeviceItem(ArrayList<IndexedBase> items) {
        super.addDeviceItem(items);
        deviceItem.setDescription("");
    }

    @Override
    protected void loadDevice(String deviceId) {
        super.loadDevice(deviceId);
        // The device is read from the cache by id; this instance feeds the Z-Wave checks and is
        // handed to the Z-Wave settings item.
        DeviceWithStaticData device = DataCoreManager.getCachedHttpDeviceWithId(deviceId);
        ArrayList<IndexedBase> items = new ArrayList<>(0);
        addDeviceItem(items);
        addNameItem(items);
        addInfoItem(items);
        addSceneListItem(items);
        boolean isNewFirmware = ControllerChecks.isNewFirmware();
        HttpDevice deviceInfo = device.getDevice();
        String deviceType = deviceInfo.deviceType;
        String pnp = deviceInfo.pnp;
        // All must hold: new firmware, pnp equal to the decimal text of Z_Wave's ordinal in
        // DeviceProtocol, the showZwaveSettingsButton flag, and a deviceType other than
        // "controller"; the null check on pnp comes before equals is called on it.
        if (isNewFirmware && pnp != null && pnp.equals(String.valueOf(DeviceProtocol.Z_Wave.ordinal())) &&
                getResources().getBoolean(R.bool.showZwaveSettingsButton) && !deviceInfo.deviceType.equals("controller")) {
            addZwaveSettingsItem(items, device);
        }
        this.items = new ArrayList<>(items);
    }

    protected void addNameItem(ArrayList<IndexedBase> items) {
        VideoDeviceInfo name = new VideoDeviceInfo();
        // Name item with index 6 shows the device name as its description.
        name.setIndex(6);
        name.setDescription(getDevice().getDevice().name);
        items.add(name);
    }

    private void addInfoItem(ArrayList<IndexedBase> items) {
        // Child devices get no room info item.
        if(!getDevice().getDevice().hasParent()){
            VideoDeviceInfo info = new VideoDeviceInfo();
            info.setIndex(5);
            info.setEnabled(true);
            info.setRoom(getDevice().getRoom());
            items.add(info);
        }
    }

    private void addZwaveSettingsItem(ArrayList<IndexedBase> items, DeviceWithStaticData device) {
        VideoDeviceInfo zwaveSettings = new VideoDeviceInfo();
        // Z-Wave settings item with index 19, enabled, showing the device name.
        zwaveSettings.setIndex(19);
        zwaveSettings.setDevice(device);
        zwaveSettings.setEnabled(true);
        zwaveSettings.setDescription(device.getDevice().name);
        items.add(zwaveSettings);
    }

    @Override
    protected void setAdapter() {
        adapter.setItems((new ArrayList<>(items)));
        adapter.notifyDataSetChanged();
    }

    public void addSceneListItem(ArrayList<IndexedBase> items) {
        // The null checks stop the lookups when there is no device or no WizLighting service; the
        // item needs the SceneList key in that service.
        if (getDevice()!=null && getDevice().getDevice().states.get("urn:micasaverde-com:serviceId:WizLighting") != null && getDevice().getDevice().states.get("urn:micasaverde-com:serviceId:WizLighting").containsKey("SceneList")) {
            VideoDeviceInfo sceneList = new VideoDeviceInfo();
            sceneList.setIndex(13);
            sceneList.setDevice(getDevice());
            // The payload names the service whose SceneList the item reads.
            sceneList.setPayload("urn:micasaverde-com:serviceId:WizLighting");
            sceneList.setEnabled(true);
            items.add(sceneList);
        }
    }
}
