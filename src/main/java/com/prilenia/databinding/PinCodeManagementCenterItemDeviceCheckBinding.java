/*
 * Declares the device check row's binding: the deviceCheck view, the bindable viewModel returned
 * by getViewModel, and the ways to create it. Each inflate or bind overload without a component
 * fills in DataBindingUtil's default component and forwards to the overload that takes one.
 * inflateInternal inflates the row layout and returns its binding, while bind wraps a view already
 * inflated from that layout.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.R;
import com.prilenia.ui8.pincodemanagement.editor.DeviceItemViewModel;

/**
 * The binding of pin_code_management_center_item_device_check.xml: its views with ids and the variable viewModel.
 */
public abstract class PinCodeManagementCenterItemDeviceCheckBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox deviceCheck;

    @Bindable
    protected DeviceItemViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass watches; the
     * check box comes from the subclass's mapped views.
     */
    protected PinCodeManagementCenterItemDeviceCheckBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox deviceCheck) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceCheck = deviceCheck;
    }

    public abstract void setViewModel(@Nullable DeviceItemViewModel viewModel);

    @Nullable
    public DeviceItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PinCodeManagementCenterItemDeviceCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PinCodeManagementCenterItemDeviceCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // When attachToRoot is true the inflated row is added to root; otherwise root only
        // supplies layout parameters.
        return ViewDataBinding.<PinCodeManagementCenterItemDeviceCheckBinding>inflateInternal(inflater, R.layout.pin_code_management_center_item_device_check, root, attachToRoot, component);
    }

    @NonNull
    public static PinCodeManagementCenterItemDeviceCheckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PinCodeManagementCenterItemDeviceCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view.
        return ViewDataBinding.<PinCodeManagementCenterItemDeviceCheckBinding>inflateInternal(inflater, R.layout.pin_code_management_center_item_device_check, null, false, component);
    }

    public static PinCodeManagementCenterItemDeviceCheckBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PinCodeManagementCenterItemDeviceCheckBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was already inflated from the row layout instead of inflating a new
        // one.
        return (PinCodeManagementCenterItemDeviceCheckBinding) ViewDataBinding.bind(component, view, R.layout.pin_code_management_center_item_device_check);
    }
}
