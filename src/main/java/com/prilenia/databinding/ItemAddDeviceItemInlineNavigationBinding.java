/*
 * Gives typed access to the inline navigation layout through a title field and a bindable
 * InlineNavigationItem slot. The static factories inflate the layout or bind an existing view.
 * Calls without a component use DataBindingUtil.getDefaultComponent() and forward to the overload
 * that takes one. Each path returns a concrete subclass that sets the title field and implements
 * setViewModel.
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
import com.prilenia.ui8.adddevice.stepitems.InlineNavigationItem;

/**
 * The binding of item_add_device_item_inline_navigation.xml: an in-step link, bound to an InlineNavigationItem.
 */
public abstract class ItemAddDeviceItemInlineNavigationBinding extends ViewDataBinding {

    @NonNull
    public final TextView title;

    /**
     * Written by the subclass's setViewModel and read back by getViewModel. It is null until a
     * model is set.
     */
    @Bindable
    protected InlineNavigationItem mViewModel;

    /**
     * Stores the title view taken from the inflated layout. _localFieldCount goes to
     * ViewDataBinding as the number of watched observables.
     */
    protected ItemAddDeviceItemInlineNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }

    public abstract void setViewModel(@Nullable InlineNavigationItem viewModel);

    @Nullable
    public InlineNavigationItem getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemAddDeviceItemInlineNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAddDeviceItemInlineNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // A non-null root provides layout params for the inflated views even when attachToRoot is
        // false.
        return ViewDataBinding.<ItemAddDeviceItemInlineNavigationBinding>inflateInternal(inflater, R.layout.item_add_device_item_inline_navigation, root, attachToRoot, component);
    }

    @NonNull
    public static ItemAddDeviceItemInlineNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAddDeviceItemInlineNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller adds the root view to a
        // container itself.
        return ViewDataBinding.<ItemAddDeviceItemInlineNavigationBinding>inflateInternal(inflater, R.layout.item_add_device_item_inline_navigation, null, false, component);
    }

    public static ItemAddDeviceItemInlineNavigationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAddDeviceItemInlineNavigationBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the view coming from the inline navigation layout, because
        // ViewDataBinding.bind selects the class by layout id.
        return (ItemAddDeviceItemInlineNavigationBinding) ViewDataBinding.bind(component, view, R.layout.item_add_device_item_inline_navigation);
    }
}
