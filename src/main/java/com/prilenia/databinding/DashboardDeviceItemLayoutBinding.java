package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.R;
import com.prilenia.uipro.common.views.DeviceIconView;

/**
 * The binding of dashboard_device_item_layout.xml: its views with ids.
 */
public abstract class DashboardDeviceItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final DeviceIconView deviceIcon;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView unitText;

    @NonNull
    public final TextView valueText;

    protected DashboardDeviceItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView arrowImage, DeviceIconView deviceIcon, TextView nameText, TextView statusText, TextView unitText, TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowImage = arrowImage;
        this.deviceIcon = deviceIcon;
        this.nameText = nameText;
        this.statusText = statusText;
        this.unitText = unitText;
        this.valueText = valueText;
    }

    @NonNull
    public static DashboardDeviceItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DashboardDeviceItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<DashboardDeviceItemLayoutBinding>inflateInternal(inflater, R.layout.dashboard_device_item_layout, root, attachToRoot, component);
    }

    @NonNull
    public static DashboardDeviceItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DashboardDeviceItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DashboardDeviceItemLayoutBinding>inflateInternal(inflater, R.layout.dashboard_device_item_layout, null, false, component);
    }

    public static DashboardDeviceItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DashboardDeviceItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (DashboardDeviceItemLayoutBinding) ViewDataBinding.bind(component, view, R.layout.dashboard_device_item_layout);
    }
}
