/*
 * Declares the binding base that holds an AddDeviceItem and requires subclasses to accept it
 * through setViewModel.
 */
package com.prilenia.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.prilenia.ui8.adddevice.item.AddDeviceItem;

/**
 * A device found by the add-device scan: its name and subtitle.
 */
public abstract class AddDeviceItemBindingBase extends ViewDataBinding {
    /**
     * This is read by subclass bindings; it is null until setViewModel is called.
     */
    protected AddDeviceItem viewModel;

    protected AddDeviceItemBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable AddDeviceItem viewModel);
}
