/*
 * Declares the three text views of the IP-selection row and the bindable AddDeviceItem slot, and
 * leaves setViewModel to the generated subclass. The static inflate and bind methods all pass the
 * same layout resource to ViewDataBinding, which builds the concrete binding. The overloads
 * without a component fill in DataBindingUtil's default component.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.R;
import com.prilenia.ui8.adddevice.wizard.devices.kit.iplist.AddDeviceItem;

/**
 * The binding of item_add_device_select_ip.xml: one device found on the network, bound to its AddDeviceItem.
 */
public abstract class ItemAddDeviceSelectIpBinding extends ViewDataBinding {

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView ip;

    @NonNull
    public final TextView mac;

    /**
     * The subclass's setViewModel writes this field and its executeBindings reads it; getViewModel
     * returns it as it is, possibly null.
     */
    @Bindable
    protected AddDeviceItem mViewModel;

    /**
     * _localFieldCount is how many observables the subclass may register; the three views arrive
     * already mapped from the inflated layout.
     */
    protected ItemAddDeviceSelectIpBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView name, TextView ip, TextView mac) {
        super(_bindingComponent, _root, _localFieldCount);
        this.name = name;
        this.ip = ip;
        this.mac = mac;
    }

    public abstract void setViewModel(@Nullable AddDeviceItem viewModel);

    @Nullable
    public AddDeviceItem getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemAddDeviceSelectIpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAddDeviceSelectIpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Following LayoutInflater's rules, root supplies layout params, and the row is added to
        // root only when attachToRoot is true.
        return ViewDataBinding.<ItemAddDeviceSelectIpBinding>inflateInternal(inflater, R.layout.item_add_device_select_ip, root, attachToRoot, component);
    }

    @NonNull
    public static ItemAddDeviceSelectIpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAddDeviceSelectIpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the row gets no layout params from one until the caller adds it to a
        // parent.
        return ViewDataBinding.<ItemAddDeviceSelectIpBinding>inflateInternal(inflater, R.layout.item_add_device_select_ip, null, false, component);
    }

    public static ItemAddDeviceSelectIpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAddDeviceSelectIpBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from this layout, because the layout id selects the
        // binding class that is cast here.
        return (ItemAddDeviceSelectIpBinding) ViewDataBinding.bind(component, view, R.layout.item_add_device_select_ip);
    }
}
