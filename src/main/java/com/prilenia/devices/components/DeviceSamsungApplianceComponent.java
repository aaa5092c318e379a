/*
 * Base for Samsung appliance components. It looks up the SamsungAppliances1 service map during
 * construction and, when present, hands it to the subclass's onStateChanged, which parses its own
 * variables.
 */
package com.prilenia.devices.components;

import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.Map;

public abstract class DeviceSamsungApplianceComponent extends DeviceCustomControlComponent {
    private static final long serialVersionUID = 110L;

    public DeviceSamsungApplianceComponent(DeviceWithStaticData device, DeviceControl deviceControl) {
        super(device, deviceControl);
        // This call runs inside the constructor, before subclass field initializers and
        // constructor bodies, so overrides must not rely on subclass state set there.
        loadApplianceState();
    }

    private void loadApplianceState() {
        Map<String, HttpDeviceState> states = null;

        // The device's states map is dereferenced without a null check here, so it must exist
        // before construction.
        if (device.getDevice().states.containsKey("urn:micasaverde-com:serviceId:SamsungAppliances1")) {
            states = device.getDevice().states.get("urn:micasaverde-com:serviceId:SamsungAppliances1");
        }

        if (states != null) {
            onStateChanged(states);
        }
    }

    protected abstract void onStateChanged(Map<String, HttpDeviceState> states);
}
