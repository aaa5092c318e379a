/*
 * Declares the binding for the add-device step button layout: the Button view, the bindable
 * KitButtonItem it shows, and static factories that inflate or bind the layout. Each overload
 * without a component argument passes DataBindingUtil's default component. All of them resolve
 * item_add_device_item_button, so the object returned is the generated subclass for that layout.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.R;
import com.prilenia.ui8.adddevice.stepitems.KitButtonItem;

/**
 * The binding of item_add_device_item_button.xml: one wizard step button, bound to a KitButtonItem.
 */
public abstract class ItemAddDeviceItemButtonBinding extends ViewDataBinding {

    @NonNull
    public final Button button;

    /**
     * Set by the implementation's setViewModel and returned unchanged by getViewModel; it is null
     * until one is set.
     */
    @Bindable
    protected KitButtonItem mViewModel;

    protected ItemAddDeviceItemButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }

    public abstract void setViewModel(@Nullable KitButtonItem viewModel);

    @Nullable
    public KitButtonItem getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemAddDeviceItemButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAddDeviceItemButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ItemAddDeviceItemButtonBinding>inflateInternal(inflater, R.layout.item_add_device_item_button, root, attachToRoot, component);
    }

    @NonNull
    public static ItemAddDeviceItemButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAddDeviceItemButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<ItemAddDeviceItemButtonBinding>inflateInternal(inflater, R.layout.item_add_device_item_button, null, false, component);
    }

    public static ItemAddDeviceItemButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAddDeviceItemButtonBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated item_add_device_item_button layout for the cast
        // to hold.
        return (ItemAddDeviceItemButtonBinding) ViewDataBinding.bind(component, view, R.layout.item_add_device_item_button);
    }
}
