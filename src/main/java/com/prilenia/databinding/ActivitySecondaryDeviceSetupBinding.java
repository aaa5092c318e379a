/*
 * Declares the typed binding for the activity_secondary_device_setup layout. It holds the
 * roomSpinner view and a bindable DeviceSetupViewModel, and leaves the setter for that model to a
 * subclass. Its static factories come in short and full forms: the short forms pass
 * DataBindingUtil.getDefaultComponent() to the full ones. The full inflate forms call
 * ViewDataBinding.inflateInternal with this layout's id, and bind calls ViewDataBinding.bind and
 * casts the result to this type.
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
import com.prilenia.uipro.learningmode.secondarydevicesetup.DeviceSetupViewModel;

/**
 * The binding of activity_secondary_device_setup.xml: its views with ids and the variables secondaryDeviceViewModel.
 */
public abstract class ActivitySecondaryDeviceSetupBinding extends ViewDataBinding {

    /**
     * Set once in the constructor from the view the subclass mapped, and final after that, so it
     * is the same Spinner for the binding's whole life.
     */
    @NonNull
    public final Spinner roomSpinner;

    /**
     * Stays null until a model is set, and the getter returns it as it is, null included.
     */
    @Bindable
    protected DeviceSetupViewModel mSecondaryDeviceViewModel;

    protected ActivitySecondaryDeviceSetupBinding(Object _bindingComponent, View _root, int _localFieldCount, Spinner roomSpinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.roomSpinner = roomSpinner;
    }

    public abstract void setSecondaryDeviceViewModel(@Nullable DeviceSetupViewModel secondaryDeviceViewModel);

    @Nullable
    public DeviceSetupViewModel getSecondaryDeviceViewModel() {
        return mSecondaryDeviceViewModel;
    }

    @NonNull
    public static ActivitySecondaryDeviceSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySecondaryDeviceSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ActivitySecondaryDeviceSetupBinding>inflateInternal(inflater, R.layout.activity_secondary_device_setup, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySecondaryDeviceSetupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySecondaryDeviceSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false means the inflated view is neither attached nor
        // given parent layout params.
        return ViewDataBinding.<ActivitySecondaryDeviceSetupBinding>inflateInternal(inflater, R.layout.activity_secondary_device_setup, null, false, component);
    }

    public static ActivitySecondaryDeviceSetupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySecondaryDeviceSetupBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySecondaryDeviceSetupBinding) ViewDataBinding.bind(component, view, R.layout.activity_secondary_device_setup);
    }
}
