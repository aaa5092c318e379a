/*
 * Maps a device's type string to a DeviceProtocol. The Z-Wave, ZigBee and LPRF network type
 * strings give Z_Wave, ZigBee and LPRF. Any other type, or a null type, gives UNKNOWN.
 */
package com.prilenia.ui.pincode;

import com.lordemex.data.models.devices.DeviceProtocol;
import com.lordemex.data.service.mios.models.controller.userdata.device.Device;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DeviceTypeToProtocol extends Lambda<DeviceProtocol> implements Function1<Device, DeviceProtocol> {
    public static final DeviceTypeToProtocol INSTANCE = new DeviceTypeToProtocol();

    DeviceTypeToProtocol() {
        super(1);
    }

    @Override
    public final DeviceProtocol invoke(Device device) {
        String deviceType = device.deviceType;
        if (deviceType != null) {
            // The hash code narrows the candidates before the exact equals check. A different
            // string that shares one of these hash values fails equals and still ends as UNKNOWN.
            int hashCode = deviceType.hashCode();
            if (hashCode != -1310138552) {
                if (hashCode != 1661712037) {
                    if (hashCode == 2006148279 && deviceType.equals("urn:schemas-micasaverde-com:device:LPRFNetwork:1")) {
                        return DeviceProtocol.LPRF;
                    }
                } else if (deviceType.equals("urn:schemas-micasaverde-com:device:ZigbeeNetwork:1")) {
                    return DeviceProtocol.ZigBee;
                }
            } else if (deviceType.equals("urn:schemas-micasaverde-com:device:ZWaveNetwork:1")) {
                return DeviceProtocol.Z_Wave;
            }
        }
        // Reached for a null type, for an unmatched hash, and when a hash matches but the string
        // does not.
        return DeviceProtocol.UNKNOWN;
    }
}
