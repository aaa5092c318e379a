/*
 * Holds the single stepNumber text view of the wizard progress row and the bindable ToggleState,
 * while the generated subclass writes the view from that state. The inflate overloads differ only
 * in parent and component. Without a component, DataBindingUtil's default is used, and the
 * two-argument forms inflate with no parent and no attaching. bind wraps a view already inflated
 * from item_add_device_step_number.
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
import com.prilenia.ui8.adddevice.wizard.parent.ToggleState;

/**
 * The binding of item_add_device_step_number.xml: one step of the wizard's progress, bound to a ToggleState.
 */
public abstract class ItemAddDeviceStepNumberBinding extends ViewDataBinding {

    @NonNull
    public final TextView stepNumber;

    /**
     * Null until setViewModel runs; while it is null, the subclass shows no number and leaves the
     * view unselected.
     */
    @Bindable
    protected ToggleState mViewModel;

    /**
     * The subclass passes 1 here, for the state's observed checked field.
     */
    protected ItemAddDeviceStepNumberBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView stepNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stepNumber = stepNumber;
    }

    public abstract void setViewModel(@Nullable ToggleState viewModel);

    @Nullable
    public ToggleState getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemAddDeviceStepNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAddDeviceStepNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal inflates item_add_device_step_number and returns the binding generated
        // for it, attached to root only when attachToRoot is true.
        return ViewDataBinding.<ItemAddDeviceStepNumberBinding>inflateInternal(inflater, R.layout.item_add_device_step_number, root, attachToRoot, component);
    }

    @NonNull
    public static ItemAddDeviceStepNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAddDeviceStepNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemAddDeviceStepNumberBinding>inflateInternal(inflater, R.layout.item_add_device_step_number, null, false, component);
    }

    public static ItemAddDeviceStepNumberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAddDeviceStepNumberBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemAddDeviceStepNumberBinding) ViewDataBinding.bind(component, view, R.layout.item_add_device_step_number);
    }
}
