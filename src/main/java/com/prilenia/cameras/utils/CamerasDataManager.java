package com.prilenia.cameras.utils;

import com.prilenia.cameras.enums.CamerasViewByCategory;
import com.prilenia.cameras.fragments.CamerasFragment;
import com.prilenia.devices.components.DeviceCameraComponent;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;
import com.lordemex.domain.util.DeviceFiltersKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the cameras the grid shows and how it shows them. A new category goes back to the
 * fragment, which lays the grid out again.
 */
public class CamerasDataManager {

    private final CamerasFragment camerasFragment;
    private final List<DeviceCameraComponent> camerasDevices = new ArrayList<>();
    private CamerasViewByCategory currentCategory = CamerasViewByCategory.LARGE;

    public CamerasDataManager(CamerasFragment camerasFragment) {
        this.camerasFragment = camerasFragment;
    }

    /**
     * Keeps the visible camera devices of the list, in its order; the list held before is
     * dropped.
     */
    public void initCameraList(List<DeviceWithStaticData> devices) {
        camerasDevices.clear();
        for (DeviceWithStaticData device : devices) {
            if (!device.getDevice().invisible && DeviceFiltersKt.isCamera(device)) {
                camerasDevices.add(new DeviceCameraComponent(device, null));
            }
        }
    }

    public List<DeviceCameraComponent> getCamerasDevices() {
        return camerasDevices;
    }

    public CamerasViewByCategory getCurrentCategory() {
        return currentCategory;
    }

    public void setCurrentCategory(CamerasViewByCategory currentCategory) {
        this.currentCategory = currentCategory;
        camerasFragment.refreshAll(false);
    }
}
