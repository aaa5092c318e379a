/*
 * Gives typed access to the step text layout through a text field and a bindable HtmlTextItem
 * slot. The static factories inflate the layout or bind an existing view. Overloads without a
 * component use DataBindingUtil.getDefaultComponent(), then forward to the one that takes it, and
 * each path resolves to a concrete subclass that sets text and implements setViewModel.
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
import com.prilenia.ui8.adddevice.stepitems.HtmlTextItem;

/**
 * The binding of item_add_device_item_text.xml: a step's text, bound to an HtmlTextItem.
 */
public abstract class ItemAddDeviceItemTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView text;

    /**
     * Written by the subclass's setViewModel and returned unchanged by getViewModel. It stays null
     * until a model is set.
     */
    @Bindable
    protected HtmlTextItem mViewModel;

    /**
     * Stores the text view found in the inflated layout. _localFieldCount goes to ViewDataBinding
     * as the number of watched observables.
     */
    protected ItemAddDeviceItemTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }

    public abstract void setViewModel(@Nullable HtmlTextItem viewModel);

    @Nullable
    public HtmlTextItem getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemAddDeviceItemTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAddDeviceItemTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // A non-null root gives the inflated views their parent's layout params even when
        // attachToRoot is false.
        return ViewDataBinding.<ItemAddDeviceItemTextBinding>inflateInternal(inflater, R.layout.item_add_device_item_text, root, attachToRoot, component);
    }

    @NonNull
    public static ItemAddDeviceItemTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAddDeviceItemTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must add the root view to a
        // container.
        return ViewDataBinding.<ItemAddDeviceItemTextBinding>inflateInternal(inflater, R.layout.item_add_device_item_text, null, false, component);
    }

    public static ItemAddDeviceItemTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAddDeviceItemTextBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from the text layout, because
        // ViewDataBinding.bind chooses the binding class by that layout id.
        return (ItemAddDeviceItemTextBinding) ViewDataBinding.bind(component, view, R.layout.item_add_device_item_text);
    }
}
