/*
 * Exposes the headline layout as a binding that has no id-mapped view fields, only a bindable
 * TitleItem slot. The static factories inflate the layout or attach to an existing view. Calls
 * without a component use DataBindingUtil.getDefaultComponent(), and each path yields a concrete
 * subclass that implements setViewModel.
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
import com.prilenia.ui8.adddevice.stepitems.TitleItem;

/**
 * The binding of item_add_device_item_headline.xml: its views with ids and the variables viewModel.
 */
public abstract class ItemAddDeviceItemHeadlineBinding extends ViewDataBinding {

    /**
     * Set by the subclass's setViewModel and returned by getViewModel. It stays null until a model
     * is given.
     */
    @Bindable
    protected TitleItem mViewModel;

    /**
     * Takes only the count of observable slots, because the layout has no views the caller reaches
     * through fields.
     */
    protected ItemAddDeviceItemHeadlineBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable TitleItem viewModel);

    @Nullable
    public TitleItem getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemAddDeviceItemHeadlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAddDeviceItemHeadlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // A non-null root supplies layout params for the inflated views even when attachToRoot is
        // false.
        return ViewDataBinding.<ItemAddDeviceItemHeadlineBinding>inflateInternal(inflater, R.layout.item_add_device_item_headline, root, attachToRoot, component);
    }

    @NonNull
    public static ItemAddDeviceItemHeadlineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAddDeviceItemHeadlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached with no parent, so the caller must add the returned root view to a
        // container.
        return ViewDataBinding.<ItemAddDeviceItemHeadlineBinding>inflateInternal(inflater, R.layout.item_add_device_item_headline, null, false, component);
    }

    public static ItemAddDeviceItemHeadlineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAddDeviceItemHeadlineBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for a view inflated from the headline layout, because
        // ViewDataBinding.bind picks the binding class by layout id.
        return (ItemAddDeviceItemHeadlineBinding) ViewDataBinding.bind(component, view, R.layout.item_add_device_item_headline);
    }
}
