/*
 * Declares the typed face of the discovered-devices layout: the list view exposed to callers, the
 * bindable viewModel slot, and factory methods that inflate or attach the layout. Each inflate and
 * bind overload without a component fills in DataBindingUtil's default component. It then forwards
 * to the overload that does the work through ViewDataBinding, which picks the concrete binding
 * class for the layout id. Setting the view model is left to the concrete subclass, which also
 * marks the binding dirty.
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
import androidx.recyclerview.widget.RecyclerView;
import com.homeautomation.signature.R;
import com.prilenia.uipro.learningmode.discovereddevices.DiscoveredDevicesViewModel;

/**
 * The binding of activity_discovered_devices.xml: its views with ids and the variables viewModel.
 */
public abstract class ActivityDiscoveredDevicesBinding extends ViewDataBinding {

    /**
     * Set once in the constructor; the concrete subclass passes the view it found under the
     * itemsRV id.
     */
    @NonNull
    public final RecyclerView itemsRV;

    /**
     * Written only through setViewModel in the subclass and read back by getViewModel. It stays
     * null until the screen assigns a view model.
     */
    @Bindable
    protected DiscoveredDevicesViewModel mViewModel;

    protected ActivityDiscoveredDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView itemsRV) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemsRV = itemsRV;
    }

    public abstract void setViewModel(@Nullable DiscoveredDevicesViewModel viewModel);

    @Nullable
    public DiscoveredDevicesViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityDiscoveredDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDiscoveredDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot false the parent only supplies layout params; with true the inflated
        // tree is added to root.
        return ViewDataBinding.<ActivityDiscoveredDevicesBinding>inflateInternal(inflater, R.layout.activity_discovered_devices, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityDiscoveredDevicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDiscoveredDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent the layout is inflated detached, so callers add the binding's root view
        // themselves.
        return ViewDataBinding.<ActivityDiscoveredDevicesBinding>inflateInternal(inflater, R.layout.activity_discovered_devices, null, false, component);
    }

    public static ActivityDiscoveredDevicesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDiscoveredDevicesBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view tree already inflated from activity_discovered_devices instead of inflating
        // a new one.
        return (ActivityDiscoveredDevicesBinding) ViewDataBinding.bind(component, view, R.layout.activity_discovered_devices);
    }
}
