/*
 * Gives callers a typed handle on one inflated dropdown option row: the row's text view plus the
 * String it shows. Each static inflate and bind method ends in the library's inflateInternal or
 * bind with this layout's id. The concrete subclass created there stores the String through
 * setViewModel and writes it into text on its next rebind.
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

/**
 * The binding of item_add_device_step_template3_dropdown.xml: one option of a step's dropdown.
 */
public abstract class ItemAddDeviceStepTemplate3DropdownBinding extends ViewDataBinding {

    /**
     * Found during view mapping, so it is set once in the constructor and never replaced.
     */
    @NonNull
    public final TextView text;

    /**
     * Written only by the subclass's setViewModel; getViewModel returns it unchanged, and it is
     * null until a value is set.
     */
    @Bindable
    protected String mViewModel;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass may register.
     */
    protected ItemAddDeviceStepTemplate3DropdownBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }

    public abstract void setViewModel(@Nullable String viewModel);

    @Nullable
    public String getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemAddDeviceStepTemplate3DropdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default DataBindingComponent, which is null unless one has
        // been installed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAddDeviceStepTemplate3DropdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ItemAddDeviceStepTemplate3DropdownBinding>inflateInternal(inflater, R.layout.item_add_device_step_template3_dropdown, root, attachToRoot, component);
    }

    @NonNull
    public static ItemAddDeviceStepTemplate3DropdownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAddDeviceStepTemplate3DropdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and attachToRoot false, so the caller must add the returned root
        // itself.
        return ViewDataBinding.<ItemAddDeviceStepTemplate3DropdownBinding>inflateInternal(inflater, R.layout.item_add_device_step_template3_dropdown, null, false, component);
    }

    public static ItemAddDeviceStepTemplate3DropdownBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAddDeviceStepTemplate3DropdownBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so view must be the root of an
        // item_add_device_step_template3_dropdown inflation.
        return (ItemAddDeviceStepTemplate3DropdownBinding) ViewDataBinding.bind(component, view, R.layout.item_add_device_step_template3_dropdown);
    }
}
