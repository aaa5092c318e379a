/*
 * Base binding for activity_rediscover_device.xml, with one bindable view model field and static
 * helpers that create it. Each inflate overload without a component uses DataBindingUtil's default
 * component, and each one ends in inflateInternal with this layout id. bind builds the binding for
 * a view already inflated from that layout.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.R;
import com.prilenia.ui8.zwavesettings.devicerediscovery.RediscoverDeviceViewModel;

/**
 * The binding of activity_rediscover_device.xml: its views with ids and the variables viewModel.
 */
public abstract class RediscoverDeviceBinding extends ViewDataBinding {

    /**
     * Protected, so the concrete binding's setViewModel can store it; getViewModel returns it as
     * is.
     */
    @Bindable
    protected RediscoverDeviceViewModel mViewModel;

    protected RediscoverDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable RediscoverDeviceViewModel viewModel);

    @Nullable
    public RediscoverDeviceViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static RediscoverDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the overload below, using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RediscoverDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<RediscoverDeviceBinding>inflateInternal(inflater, R.layout.activity_rediscover_device, root, attachToRoot, component);
    }

    @NonNull
    public static RediscoverDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RediscoverDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the layout is inflated detached, and attachToRoot is false.
        return ViewDataBinding.<RediscoverDeviceBinding>inflateInternal(inflater, R.layout.activity_rediscover_device, null, false, component);
    }

    public static RediscoverDeviceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RediscoverDeviceBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to build for the view, and the result
        // is cast to this type.
        return (RediscoverDeviceBinding) ViewDataBinding.bind(component, view, R.layout.activity_rediscover_device);
    }
}
