/*
 * Base binding for the pairing step layout. It exposes no views by id, only the bindable
 * PairingViewModel, and leaves setViewModel to the generated subclass. The static inflate and bind
 * methods all pass item_add_device_step_template1 to ViewDataBinding, using DataBindingUtil's
 * default component when none is passed.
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
import com.prilenia.ui8.adddevice.step.pairing.PairingViewModel;

/**
 * The binding of item_add_device_step_template1.xml: its views with ids and the variables viewModel.
 */
public abstract class ItemAddDeviceStepTemplate1Binding extends ViewDataBinding {

    /**
     * Stays null until setViewModel runs; while it is null, the subclass clears the texts and
     * hides the countdown and status views.
     */
    @Bindable
    protected PairingViewModel mViewModel;

    /**
     * The subclass passes 7, one slot for each observable of the view model that it registers.
     */
    protected ItemAddDeviceStepTemplate1Binding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable PairingViewModel viewModel);

    @Nullable
    public PairingViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemAddDeviceStepTemplate1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAddDeviceStepTemplate1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ItemAddDeviceStepTemplate1Binding>inflateInternal(inflater, R.layout.item_add_device_step_template1, root, attachToRoot, component);
    }

    @NonNull
    public static ItemAddDeviceStepTemplate1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAddDeviceStepTemplate1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attaching, so the caller adds the root view itself.
        return ViewDataBinding.<ItemAddDeviceStepTemplate1Binding>inflateInternal(inflater, R.layout.item_add_device_step_template1, null, false, component);
    }

    public static ItemAddDeviceStepTemplate1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAddDeviceStepTemplate1Binding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which generated class to build for an already
        // inflated view.
        return (ItemAddDeviceStepTemplate1Binding) ViewDataBinding.bind(component, view, R.layout.item_add_device_step_template1);
    }
}
