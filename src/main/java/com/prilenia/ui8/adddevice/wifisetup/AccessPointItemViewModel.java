/*
 * Wraps one AccessPoint for a list row, exposing its SSID and a checked flag as observables,
 * together with the listener the row reports clicks to.
 */
package com.prilenia.ui8.adddevice.wifisetup;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.lordemex.data.service.mios.models.controller.AccessPoint;

public final class AccessPointItemViewModel {
    private ItemListener<AccessPoint> clickListener;
    private ObservableField<String> ssid;
    private AccessPoint accessPoint;
    private ObservableBoolean checked;

    /**
     * The SSID is read from the access point once, here, and is not read again later; a null tag
     * throws a NullPointerException at that read. The checked flag starts false and is then set to
     * the given value.
     */
    public AccessPointItemViewModel(AccessPoint tag, boolean checked, ItemListener<AccessPoint> clickListener) {
        super();
        this.accessPoint = tag;
        this.clickListener = clickListener;
        this.ssid = new ObservableField<>("");
        this.checked = new ObservableBoolean(false);
        this.ssid.set(this.accessPoint.getSsid());
        this.checked.set(checked);
    }

    public final ItemListener<AccessPoint> getClickListener() {
        return this.clickListener;
    }

    public final ObservableField<String> getSsid() {
        return this.ssid;
    }

    public final AccessPoint getAccessPoint() {
        return this.accessPoint;
    }

    public final ObservableBoolean getChecked() {
        return this.checked;
    }
}
