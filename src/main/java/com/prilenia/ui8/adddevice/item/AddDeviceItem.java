/*
 * A row in the add-device list: observable name and subtitle for binding, the kit device id and
 * protocol, and a weak link to the listener that gets taps.
 */
package com.prilenia.ui8.adddevice.item;

import androidx.databinding.ObservableField;

import com.prilenia.support.ResultListener;

import java.lang.ref.WeakReference;

public class AddDeviceItem implements Comparable<AddDeviceItem>
{
    public final ObservableField<String> name = new ObservableField<>();
    public final ObservableField<String> subtitle = new ObservableField<>();
    public final String id;
    public final String protocol;
    public WeakReference<ResultListener<AddDeviceItem>> owner;

    private double signal;

    public AddDeviceItem(String pkKitDevice, String model, String deviceName, String protocol, ResultListener<AddDeviceItem> owner) {
        name.set(deviceName);
        this.owner = new WeakReference<>(owner);
        this.id = pkKitDevice;
        this.protocol = protocol;
        subtitle.set(model);
    }

    @Override
    public int compareTo(AddDeviceItem other) {
        // Higher signal first, then by name
        int signOrder = Double.compare(other.signal, signal);
        if (signOrder == 0)
        {
            return name.get().compareTo(other.name.get());
        }
        else
        {
            return signOrder;
        }
    }

    public void setSignal(double signal) {
        this.signal = signal;
    }
}
