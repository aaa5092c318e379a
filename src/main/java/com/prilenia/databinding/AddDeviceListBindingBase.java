/*
 * Declares the binding base for add_device_list.xml. It exposes the layout's SwipeRefreshLayout
 * and holds an IpListViewModel set through setViewModel, and inflate builds the binding with the
 * default component.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.homeautomation.signature.R;
import com.prilenia.ui8.adddevice.wizard.devices.kit.iplist.IpListViewModel;

/**
 * The list of devices found on the local network, with pull to refresh (add_device_list.xml).
 */
public abstract class AddDeviceListBindingBase extends ViewDataBinding {
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    protected IpListViewModel viewModel;

    protected AddDeviceListBindingBase(Object bindingComponent, View root, int localFieldCount, SwipeRefreshLayout swipeRefreshLayout) {
        super(bindingComponent, root, localFieldCount);
        // The refresh layout is handed in by the concrete binding after view mapping and never
        // changes.
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public abstract void setViewModel(@Nullable IpListViewModel viewModel);

    @NonNull
    public static AddDeviceListBindingBase inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<AddDeviceListBindingBase>inflateInternal(inflater, R.layout.add_device_list, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
