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
import androidx.recyclerview.widget.RecyclerView;
import com.homeautomation.signature.R;
import com.prilenia.uipro.common.views.DeviceFilterView;
import com.prilenia.uipro.scenes.editor.devices.DeviceSelectionViewModel;

/**
 * The binding of scene_device_selection_fragment.xml: its views with ids and the variables viewModel.
 */
public abstract class SceneDeviceSelectionFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ToolbarBinding sceneToolbar;

    @NonNull
    public final RecyclerView devicesRV;

    @NonNull
    public final DeviceFilterView filterView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView emptyText;

    @Bindable
    protected DeviceSelectionViewModel mViewModel;

    protected SceneDeviceSelectionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarBinding sceneToolbar, RecyclerView devicesRV, DeviceFilterView filterView, RecyclerView recyclerView, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sceneToolbar = sceneToolbar;
        this.devicesRV = devicesRV;
        this.filterView = filterView;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    public abstract void setViewModel(@Nullable DeviceSelectionViewModel viewModel);

    @Nullable
    public DeviceSelectionViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SceneDeviceSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SceneDeviceSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<SceneDeviceSelectionFragmentBinding>inflateInternal(inflater, R.layout.scene_device_selection_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static SceneDeviceSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SceneDeviceSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SceneDeviceSelectionFragmentBinding>inflateInternal(inflater, R.layout.scene_device_selection_fragment, null, false, component);
    }

    public static SceneDeviceSelectionFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SceneDeviceSelectionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (SceneDeviceSelectionFragmentBinding) ViewDataBinding.bind(component, view, R.layout.scene_device_selection_fragment);
    }
}
