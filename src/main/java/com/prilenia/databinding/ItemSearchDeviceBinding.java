/*
 * Gives callers a typed handle on one inflated search result row: its name and subtitle views plus
 * the AddDeviceItem behind them. The inflate and bind factories resolve to this layout's id. The
 * concrete subclass stores the item through setViewModel, observes the item's name and subtitle,
 * and fills both views on each rebind.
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
import com.prilenia.ui8.adddevice.item.AddDeviceItem;

/**
 * The binding of item_search_device.xml: one device of the add-device search, bound to an AddDeviceItem.
 */
public abstract class ItemSearchDeviceBinding extends ViewDataBinding {

    @NonNull
    public final TextView name;

    /**
     * Mapped from bindings slot 2 by the subclass, after name in slot 1.
     */
    @NonNull
    public final TextView subtitle;

    /**
     * Written only by setViewModel in the subclass; getViewModel returns whatever was last set,
     * and it is null at first.
     */
    @Bindable
    protected AddDeviceItem mViewModel;

    /**
     * _localFieldCount is the number of observable slots; the subclass passes two, one for name
     * and one for subtitle.
     */
    protected ItemSearchDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView name, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.name = name;
        this.subtitle = subtitle;
    }

    public abstract void setViewModel(@Nullable AddDeviceItem viewModel);

    @Nullable
    public AddDeviceItem getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemSearchDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which is null unless one has been installed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ItemSearchDeviceBinding>inflateInternal(inflater, R.layout.item_search_device, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached from any parent; the caller adds the returned root.
        return ViewDataBinding.<ItemSearchDeviceBinding>inflateInternal(inflater, R.layout.item_search_device, null, false, component);
    }

    public static ItemSearchDeviceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSearchDeviceBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so view must be the root of an item_search_device
        // inflation.
        return (ItemSearchDeviceBinding) ViewDataBinding.bind(component, view, R.layout.item_search_device);
    }
}
