package com.prilenia.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.prilenia.ui8.adddevice.wizard.devices.kit.iplist.AddDeviceItem;

/**
 * Details of one device found on the IP list of the add-device wizard.
 */
public abstract class BaseDeviceDetailsBinding extends ViewDataBinding {
    protected AddDeviceItem mDeviceItem;

    protected BaseDeviceDetailsBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
