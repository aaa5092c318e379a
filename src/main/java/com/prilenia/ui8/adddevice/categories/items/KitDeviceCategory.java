/*
 * Wizard category that also carries a KitDevice; equality and hashing come from WizardCategory's
 * four strings, so kitDevice takes no part in them.
 */
package com.prilenia.ui8.adddevice.categories.items;

import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.KitDevice;

public class KitDeviceCategory extends WizardCategory {
    public KitDevice kitDevice;

    public KitDeviceCategory(String key, String title, String iconUrl, String description, KitDevice kitDevice) {
        super(key, title, iconUrl, description);
        this.kitDevice = kitDevice;
    }
}
