/*
 * Declares the fields and accessors that FragmentDevicesBindingImpl fills in and drives. The list
 * view and the included bar's binding are fixed at construction. The view model is held in
 * mViewModel, which only subclasses write, through setViewModel.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.prilenia.devices.list.DevicesViewModel;

/**
 * The device list screen (fragment_devices): the view-by bar on top and the list of devices.
 */
public abstract class FragmentDevicesBinding extends ViewDataBinding {

    public final RecyclerView devicesListView;
    public final ViewByBarBinding topCategoryLayout;

    protected DevicesViewModel mViewModel;

    protected FragmentDevicesBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView devicesListView,
            ViewByBarBinding topCategoryLayout) {
        super(bindingComponent, root, localFieldCount);
        this.devicesListView = devicesListView;
        this.topCategoryLayout = topCategoryLayout;
    }

    public abstract void setViewModel(DevicesViewModel viewModel);

    public DevicesViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates fragment_devices with no parent, unattached and with no binding component, and
     * returns the binding the data binding library creates for that layout.
     */
    public static FragmentDevicesBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_devices, null, false, null);
    }
}
