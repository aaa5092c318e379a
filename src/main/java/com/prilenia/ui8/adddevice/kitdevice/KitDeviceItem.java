/*
 * One list row holding the display title, the device itself and the selector that receives the
 * device; the fragment passes the formatted name and the presenter.
 */
package com.prilenia.ui8.adddevice.kitdevice;

import com.prilenia.support.ResultListener;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.KitDevice;

public class KitDeviceItem {

    public final KitDevice device;
    public final String title;
    public final ResultListener<KitDevice> selector;

    public KitDeviceItem(String title, KitDevice device, ResultListener<KitDevice> selector) {
        this.device = device;
        this.title = title;
        this.selector = selector;
    }
}
