package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.R;

/**
 * The binding of dashboard_camera_item_layout.xml: its views with ids.
 */
public abstract class DashboardCameraItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView cameraImage;

    protected DashboardCameraItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView cameraImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraImage = cameraImage;
    }

    @NonNull
    public static DashboardCameraItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DashboardCameraItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<DashboardCameraItemLayoutBinding>inflateInternal(inflater, R.layout.dashboard_camera_item_layout, root, attachToRoot, component);
    }

    @NonNull
    public static DashboardCameraItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DashboardCameraItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DashboardCameraItemLayoutBinding>inflateInternal(inflater, R.layout.dashboard_camera_item_layout, null, false, component);
    }

    public static DashboardCameraItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DashboardCameraItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (DashboardCameraItemLayoutBinding) ViewDataBinding.bind(component, view, R.layout.dashboard_camera_item_layout);
    }
}
