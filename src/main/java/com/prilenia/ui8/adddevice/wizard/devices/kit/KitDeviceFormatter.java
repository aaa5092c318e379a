/*
 * Builds a display name for a kit device from its name text and model.
 */
package com.prilenia.ui8.adddevice.wizard.devices.kit;

import android.text.TextUtils;

import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.KitDevice;

public final class KitDeviceFormatter
{
    public static String formatDeviceName(KitDevice device)
    {
        // A missing name or name text falls back to an empty string, so a device with only model
        // "X1" yields " - X1".
        String name = "";
        if (device.name != null && device.name.text != null)
        {
            name = device.name.text;
        }

        StringBuilder builder = new StringBuilder(name);
        // Name "Sensor" with model "X1" gives "Sensor - X1"; an empty or null model leaves just
        // "Sensor".
        if (!TextUtils.isEmpty(device.model))
        {
            builder.append(" - ");
            builder.append(device.model);
        }
        return builder.toString();
    }
}
