/*
 * Abstract data-binding base for a layout bound to a KitDeviceItem; it passes construction to
 * ViewDataBinding and keeps the item for subclasses.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.adddevice.kitdevice.KitDeviceItem;

public abstract class AddDeviceBinding extends ViewDataBinding {

    protected KitDeviceItem deviceModel;

    protected AddDeviceBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
