/*
 * Computes a scan timeout in seconds: 120 for device 9269 or for steps whose first text targets
 * VISTA_CAM_702, otherwise 60. getProtocolCode maps IP to 2, Z_Wave to 1, ZigBee to 3 and any
 * other protocol to 6, and a null protocol throws in the switch.
 */
package com.prilenia.ui8.adddevice.utils;

import com.prilenia.ui8.adddevice.wizard.contract.BaseStepItem;
import com.lordemex.data.models.devices.DeviceProtocol;

public class WizardTimeouts
{
    public static int getProtocolCode(DeviceProtocol deviceProtocol)
    {
        switch(deviceProtocol)
        {
            case IP:
                return 2;
            case Z_Wave:
                return 1;
            case ZigBee:
                return 3;
            default:
                break;
        }

        return 6;
    }

    public static int getTimeoutSeconds(BaseStepItem deviceData)
    {
        int scanTime = hasCode9269(deviceData) || isVistaCam702(deviceData) ?
                getProtocolCode(DeviceProtocol.IP) : getProtocolCode(DeviceProtocol.Z_Wave);

        // The code is used as minutes, so IP gives 2 * 60 = 120.
        return scanTime * 60;
    }

    // Device 9269 gets the IP timeout.
    private static boolean hasCode9269(BaseStepItem deviceData)
    {
        return deviceData.pkDevice != null && deviceData.pkDevice.equalsIgnoreCase("9269");
    }

    // Steps targeting VISTA_CAM_702 get the IP timeout.
    private static boolean isVistaCam702(BaseStepItem deviceData)
    {
        // Only the first textContent entry is checked, and step must not be null.
        return deviceData.step.textContent != null &&
                !deviceData.step.textContent.isEmpty() &&
                deviceData.step.textContent.get(0).target != null &&
                deviceData.step.textContent.get(0).target.equalsIgnoreCase("VISTA_CAM_702");
    }
}
