package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.prilenia.uipro.common.views.ControlSwitch;
import com.prilenia.uipro.scenes.editor.activation.device.DeviceActivationViewModel;

/**
 * A device as the activation of a scene: its icon or thermostat, the activations list, the switch,
 * the save button and the scene toolbar.
 */
public abstract class DeviceActivationBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView activationsRV;
    @NonNull
    public final TextView advancedOptionsTv;
    @NonNull
    public final TextView applyNotTv;
    @NonNull
    public final ControlSwitch controlSwitch;
    @NonNull
    public final TextView descriptionTv;
    @NonNull
    public final ImageView iconIV;
    @NonNull
    public final LinearLayout iconLl;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView runSceneWhenTv;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final ImageView thermostatIV;
    @NonNull
    public final TextView thermostatTV;
    @NonNull
    public final TextView titleText;
    protected DeviceActivationViewModel viewModel;

    protected DeviceActivationBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView activationsRV, TextView advancedOptionsTv, TextView applyNotTv, ControlSwitch controlSwitch, TextView descriptionTv, ImageView iconIV, LinearLayout iconLl, TextView descriptionText, TextView runSceneWhenTv, Button saveButton, ToolbarBinding toolbar, ImageView thermostatIV, TextView thermostatTV, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.activationsRV = activationsRV;
        this.advancedOptionsTv = advancedOptionsTv;
        this.applyNotTv = applyNotTv;
        this.controlSwitch = controlSwitch;
        this.descriptionTv = descriptionTv;
        this.iconIV = iconIV;
        this.iconLl = iconLl;
        this.descriptionText = descriptionText;
        this.runSceneWhenTv = runSceneWhenTv;
        this.saveButton = saveButton;
        this.toolbar = toolbar;
        // The included toolbar rebinds with this binding.
        setContainedBinding(toolbar);
        this.thermostatIV = thermostatIV;
        this.thermostatTV = thermostatTV;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable DeviceActivationViewModel viewModel);
}
