/*
 * Declares the views of one Wi-Fi access point row, the ssid text and the checked radio button,
 * plus the bindable AccessPointItemViewModel whose setter the generated subclass supplies. The
 * static inflate and bind methods all pass item_add_device_step_template30_item_wifi to
 * ViewDataBinding. They fall back to DataBindingUtil's default component when none is given. The
 * subclass, mapped from the inflated layout, receives the two views through this constructor.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.R;
import com.prilenia.ui8.adddevice.wifisetup.AccessPointItemViewModel;

/**
 * The binding of item_add_device_step_template30_item_wifi.xml: one access point, bound to an AccessPointItemViewModel.
 */
public abstract class ItemAddDeviceStepTemplate30ItemWifiBinding extends ViewDataBinding {

    @NonNull
    public final TextView ssid;

    /**
     * The subclass sets this from the item's checked value on each rebind.
     */
    @NonNull
    public final RadioButton checked;

    /**
     * Null until the subclass's setViewModel runs; getViewModel returns whatever it holds.
     */
    @Bindable
    protected AccessPointItemViewModel mViewModel;

    /**
     * The subclass passes 2 as _localFieldCount, for the item's ssid and checked observables.
     */
    protected ItemAddDeviceStepTemplate30ItemWifiBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView ssid, RadioButton checked) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ssid = ssid;
        this.checked = checked;
    }

    public abstract void setViewModel(@Nullable AccessPointItemViewModel viewModel);

    @Nullable
    public AccessPointItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemAddDeviceStepTemplate30ItemWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAddDeviceStepTemplate30ItemWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The row is added to root only when attachToRoot is true; either way root provides the
        // layout params.
        return ViewDataBinding.<ItemAddDeviceStepTemplate30ItemWifiBinding>inflateInternal(inflater, R.layout.item_add_device_step_template30_item_wifi, root, attachToRoot, component);
    }

    @NonNull
    public static ItemAddDeviceStepTemplate30ItemWifiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAddDeviceStepTemplate30ItemWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemAddDeviceStepTemplate30ItemWifiBinding>inflateInternal(inflater, R.layout.item_add_device_step_template30_item_wifi, null, false, component);
    }

    public static ItemAddDeviceStepTemplate30ItemWifiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAddDeviceStepTemplate30ItemWifiBinding bind(@NonNull View view, @Nullable Object component) {
        // This works only on a view inflated from this layout, since the layout id chooses the
        // binding class that is cast here.
        return (ItemAddDeviceStepTemplate30ItemWifiBinding) ViewDataBinding.bind(component, view, R.layout.item_add_device_step_template30_item_wifi);
    }
}
