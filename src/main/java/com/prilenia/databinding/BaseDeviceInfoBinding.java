package com.prilenia.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.prilenia.ui8.adddevice.wizard.devices.kit.iplist.AddDeviceItem;

/**
 * A clickable row of one device found on the IP list of the add-device wizard.
 */
public abstract class BaseDeviceInfoBinding extends ViewDataBinding {
    protected AddDeviceItem mDeviceItem;

    protected BaseDeviceInfoBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
