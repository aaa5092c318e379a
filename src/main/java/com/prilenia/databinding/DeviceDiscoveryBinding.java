/*
 * Declares the typed binding for the device discovery activity layout: it exposes no view fields,
 * only a bindable view-model slot whose setter the subclass supplies. Every static inflate and
 * bind overload goes through ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_device_discovery. The forms without a component use
 * DataBindingUtil.getDefaultComponent().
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
import com.prilenia.uipro.learningmode.devicediscovery.DeviceDiscoveryViewModel;

/**
 * The binding of activity_device_discovery.xml: its views with ids and the variables viewModel.
 */
public abstract class DeviceDiscoveryBinding extends ViewDataBinding {

    /**
     * The last model passed to setViewModel; getViewModel returns it, and it is null before the
     * first set.
     */
    @Bindable
    protected DeviceDiscoveryViewModel mViewModel;

    /**
     * localFieldCount passes straight through, and no views are taken.
     */
    protected DeviceDiscoveryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable DeviceDiscoveryViewModel viewModel);

    @Nullable
    public DeviceDiscoveryViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DeviceDiscoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DeviceDiscoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // root and attachToRoot are passed to the inflater unchanged.
        return ViewDataBinding.<DeviceDiscoveryBinding>inflateInternal(inflater, R.layout.activity_device_discovery, root, attachToRoot, component);
    }

    @NonNull
    public static DeviceDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DeviceDiscoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment, so the returned root stands alone.
        return ViewDataBinding.<DeviceDiscoveryBinding>inflateInternal(inflater, R.layout.activity_device_discovery, null, false, component);
    }

    public static DeviceDiscoveryBinding bind(@NonNull View view) {
        // Uses the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DeviceDiscoveryBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from this layout.
        return (DeviceDiscoveryBinding) ViewDataBinding.bind(component, view, R.layout.activity_device_discovery);
    }
}
