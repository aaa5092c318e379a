/*
 * Abstract binding for choosing devices for a scene. It exposes a devices recycler view, an
 * empty-state text, a device filter view and an included toolbar binding, and holds a device
 * selection view model. Its static inflate helpers create the root without a parent and without
 * attaching it.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.prilenia.uipro.common.views.DeviceFilterView;
import com.prilenia.uipro.scenes.editor.devices.DeviceSelectionViewModel;

public abstract class SceneDeviceSelectionBinding extends ViewDataBinding {

    public final ToolbarBinding sceneToolbar;

    public final RecyclerView devicesRV;
    public final TextView emptyText;
    public final DeviceFilterView filterView;

    protected DeviceSelectionViewModel viewModel;

    protected SceneDeviceSelectionBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView devicesRV, TextView emptyText, DeviceFilterView filterView, ToolbarBinding sceneToolbar) {
        super(bindingComponent, root, localFieldCount);
        this.devicesRV = devicesRV;
        this.emptyText = emptyText;
        this.filterView = filterView;
        this.sceneToolbar = sceneToolbar;
        // Registers the sceneToolbar with this binding, so its rebind requests go through this one.
        setContainedBinding(sceneToolbar);
    }

    public abstract void setViewModel(DeviceSelectionViewModel viewModel);

    public static SceneDeviceSelectionBinding inflate(LayoutInflater inflater) {
        // Uses DataBindingUtil's default component through the deprecated overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SceneDeviceSelectionBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With a null parent and attach set to false, the caller must place the root into a
        // hierarchy; the inflated object is cast to this abstract type.
        return (SceneDeviceSelectionBinding) inflateInternal(inflater, R.layout.scene_device_selection_fragment, null, false, bindingComponent);
    }
}
