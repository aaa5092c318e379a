/*
 * Declares the typed view handle for the scene device selection redirect row: three views found by
 * id, and a SceneDeviceViewData view model. Static factories either inflate the layout or bind an
 * existing view. The overloads without a component pass DataBindingUtil's default component to the
 * overloads that take one, and those hand the layout id to ViewDataBinding. A concrete subclass
 * supplies the views through the constructor and implements setViewModel, which must store the
 * model in mViewModel for getViewModel to return it.
 */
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
import com.prilenia.uipro.scenes.editor.devices.data.SceneDeviceViewData;

/**
 * The binding of scene_device_selection_redirect_item.xml: its views with ids and the variables viewModel.
 */
public abstract class SceneDeviceSelectionRedirectItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconIV;

    @NonNull
    public final ImageView thermostatIV;

    @NonNull
    public final TextView thermostatTV;

    @Bindable
    protected SceneDeviceViewData mViewModel;

    protected SceneDeviceSelectionRedirectItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconIV, ImageView thermostatIV, TextView thermostatTV) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconIV = iconIV;
        this.thermostatIV = thermostatIV;
        this.thermostatTV = thermostatTV;
    }

    /**
     * Implementations store the model and schedule a rebind; passing null leaves the row's bound
     * text empty.
     */
    public abstract void setViewModel(@Nullable SceneDeviceViewData viewModel);

    @Nullable
    public SceneDeviceViewData getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SceneDeviceSelectionRedirectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SceneDeviceSelectionRedirectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<SceneDeviceSelectionRedirectItemBinding>inflateInternal(inflater, R.layout.scene_device_selection_redirect_item, root, attachToRoot, component);
    }

    @NonNull
    public static SceneDeviceSelectionRedirectItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SceneDeviceSelectionRedirectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root comes back detached and without parent layout params,
        // and the caller must add it to a container.
        return ViewDataBinding.<SceneDeviceSelectionRedirectItemBinding>inflateInternal(inflater, R.layout.scene_device_selection_redirect_item, null, false, component);
    }

    public static SceneDeviceSelectionRedirectItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SceneDeviceSelectionRedirectItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view already inflated from
        // scene_device_selection_redirect_item, looked up by that layout id.
        return (SceneDeviceSelectionRedirectItemBinding) ViewDataBinding.bind(component, view, R.layout.scene_device_selection_redirect_item);
    }
}
