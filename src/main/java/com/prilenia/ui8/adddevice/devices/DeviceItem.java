/*
 * Holds one KitDevice as a row of the device list, which the presenter diffs and sorts.
 */
package com.prilenia.ui8.adddevice.devices;

import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.KitDevice;

public class DeviceItem
{
    KitDevice kitDevice;

    public DeviceItem(KitDevice model, String baseUrl)
    {
        this.kitDevice = model;
    }
}
