package com.prilenia.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.addcontroller.qr.devicename.QrDeviceNameHandler;
import com.prilenia.ui8.addcontroller.qr.devicename.QrDeviceNameViewModel;

/**
 * Binding of the QR device name screen: the name of the view model and the handler of its two
 * buttons. It exposes no views.
 */
public abstract class QrDeviceNameBinding extends ViewDataBinding {
    protected QrDeviceNameHandler mHandler;
    protected QrDeviceNameViewModel mViewModel;

    protected QrDeviceNameBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setHandler(@Nullable QrDeviceNameHandler handler);

    public abstract void setViewModel(@Nullable QrDeviceNameViewModel viewModel);
}
