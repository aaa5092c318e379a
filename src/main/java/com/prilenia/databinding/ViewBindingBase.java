/*
 * Shared base for bindings that take a ResultListener and a SelectDeviceViewModel; both fields are
 * protected so concrete subclasses store and read them in their setters.
 */
package com.prilenia.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.prilenia.support.ResultListener;
import com.prilenia.ui8.adddevice.selectdevice.SelectDeviceViewModel;

/**
 * The two step panels of the select device screen and where their buttons lead.
 */
public abstract class ViewBindingBase extends ViewDataBinding {
    protected ResultListener navigator;
    protected SelectDeviceViewModel viewModel;

    /**
     * localFieldCount passes through unchanged as the number of observable slots.
     */
    protected ViewBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setListener(@Nullable ResultListener navigator);

    public abstract void setViewModel(@Nullable SelectDeviceViewModel viewModel);
}
