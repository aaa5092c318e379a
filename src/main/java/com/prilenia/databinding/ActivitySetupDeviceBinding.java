/*
 * Declares the typed binding for the activity_setup_device layout: the roomSpinner view plus a
 * bindable SetupDeviceViewModel whose setter a subclass supplies. Its inflate and bind overloads
 * without a component fill in DataBindingUtil.getDefaultComponent(). They then reach
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_setup_device, and
 * bind's result is cast to this type.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.R;
import com.prilenia.uipro.learningmode.setupdevice.SetupDeviceViewModel;

/**
 * The binding of activity_setup_device.xml: its views with ids and the variables viewModel.
 */
public abstract class ActivitySetupDeviceBinding extends ViewDataBinding {

    /**
     * Final and assigned only in the constructor, so callers may keep this reference for as long
     * as the binding lives.
     */
    @NonNull
    public final Spinner roomSpinner;

    /**
     * Null until a model is set; getViewModel hands it back unchanged, null included.
     */
    @Bindable
    protected SetupDeviceViewModel mViewModel;

    protected ActivitySetupDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, Spinner roomSpinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.roomSpinner = roomSpinner;
    }

    public abstract void setViewModel(@Nullable SetupDeviceViewModel viewModel);

    @Nullable
    public SetupDeviceViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivitySetupDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySetupDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ActivitySetupDeviceBinding>inflateInternal(inflater, R.layout.activity_setup_device, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySetupDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySetupDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the root view is returned detached
        // and without parent layout params.
        return ViewDataBinding.<ActivitySetupDeviceBinding>inflateInternal(inflater, R.layout.activity_setup_device, null, false, component);
    }

    public static ActivitySetupDeviceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySetupDeviceBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySetupDeviceBinding) ViewDataBinding.bind(component, view, R.layout.activity_setup_device);
    }
}
