/*
 * Abstract binding for a discovered device row. It exposes the row's icon, name and trailing arrow
 * views and holds a device item view data variable.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.prilenia.uipro.learningmode.discovereddevices.model.DeviceItemViewData;

public abstract class DiscoveredDevicesBinding extends ViewDataBinding{
    public final ImageView deviceIcon;
    public final TextView deviceName;
    public final ImageView rightArrow;

    protected DeviceItemViewData deviceItem;

    protected DiscoveredDevicesBinding(Object bindingComponent, View root, int localFieldCount, ImageView deviceIcon, TextView deviceName, ImageView rightArrow) {
        super(bindingComponent, root, localFieldCount);
        this.deviceIcon = deviceIcon;
        this.deviceName = deviceName;
        this.rightArrow = rightArrow;
    }

    /**
     * Abstract setter for the row's data; its implementation decides which of the exposed views it
     * updates.
     */
    public abstract void setDeviceItem(DeviceItemViewData viewData);
}
