/*
 * Holds the smart-control status of a Samsung appliance and a message parsed from JSON in its
 * state. The air-conditioner and cleaner components call this onStateChanged through super before
 * reading their own variables. The message is exposed only while the status reads "off".
 */
package com.prilenia.devices.components;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prilenia.helpers.AppUtils;
import com.prilenia.model.scenes.Text;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class DeviceSamsungSmartControlComponent extends DeviceSamsungApplianceComponent {
    private String smartControlStatus;
    private Text smartControlMessage;

    public DeviceSamsungSmartControlComponent(DeviceWithStaticData device, DeviceControl deviceControl) {
        super(device, deviceControl);
    }

    /**
     * A missing variable yields "", which Jackson rejects as empty content, so the method returns
     * null. Malformed JSON also returns null after printing the stack trace.
     */
    private static Text parseDisabledMessage(Map<String, String> values) {
        final Text disabledMessageObject;
        final String disabledMessage = AppUtils.getOrDefaultValue(values, "SmartControlDisabledMessage", "");
        final ObjectMapper objectMapper = new ObjectMapper();

        try {
            disabledMessageObject = objectMapper.readValue(disabledMessage, Text.class);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return disabledMessageObject;
    }

    @Override
    protected void onStateChanged(Map<String, HttpDeviceState> states) {
        Map<String, String> values = new HashMap<>();

        for (Map.Entry<String, HttpDeviceState> entry : states.entrySet()) {
            values.put(entry.getKey(), entry.getValue().value);
        }

        // The status is kept as the raw string, "" when missing.
        smartControlStatus = AppUtils.getOrDefaultValue(values, "SmartControlStatus", "");
        smartControlMessage = parseDisabledMessage(values);
    }

    public Text getSmartControlMessage() {
        // The comparison ignores case, so "OFF" or "Off" also release the message. Any other
        // status, including "", returns null even when a message was parsed.
        if ("off".equalsIgnoreCase(smartControlStatus)) {
            return smartControlMessage;
        }
        return null;
    }

    public String getSmartControlStatus() {
        return smartControlStatus;
    }
}
