/*
 * Declares the typed view fields of a filter layout (a radio group, a button and a separator view)
 * and the static ways to get an instance. The inflate overloads all end in inflateInternal with
 * the device_filter_layout resource. The bind overloads call ViewDataBinding.bind on a view that
 * is already inflated. Overloads without a component use DataBindingUtil's default component, and
 * subclasses supply the located views and the number of observed fields.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.R;

/**
 * The binding of device_filter_layout.xml: its views with ids.
 */
public abstract class DeviceFilterLayoutBinding extends ViewDataBinding {

    @NonNull
    public final RadioGroup optionGroup;

    @NonNull
    public final Button filterByListBtn;

    @NonNull
    public final View filterByListSeparator;

    /**
     * The three views arrive already located by the subclass; this class only keeps them.
     */
    protected DeviceFilterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioGroup optionGroup, Button filterByListBtn, View filterByListSeparator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.optionGroup = optionGroup;
        this.filterByListBtn = filterByListBtn;
        this.filterByListSeparator = filterByListSeparator;
    }

    @NonNull
    public static DeviceFilterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DeviceFilterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the new view is not
        // added to it.
        return ViewDataBinding.<DeviceFilterLayoutBinding>inflateInternal(inflater, R.layout.device_filter_layout, root, attachToRoot, component);
    }

    @NonNull
    public static DeviceFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DeviceFilterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root view gets no layout parameters from a container.
        return ViewDataBinding.<DeviceFilterLayoutBinding>inflateInternal(inflater, R.layout.device_filter_layout, null, false, component);
    }

    public static DeviceFilterLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DeviceFilterLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // This works on a view tree already inflated from device_filter_layout; the layout id
        // decides which binding class is built.
        return (DeviceFilterLayoutBinding) ViewDataBinding.bind(component, view, R.layout.device_filter_layout);
    }
}
