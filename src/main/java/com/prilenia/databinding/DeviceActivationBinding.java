package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.prilenia.uipro.common.views.ControlSwitch;
import com.prilenia.uipro.scenes.editor.activation.device.DeviceActivationViewModel;

/**
 * A device as the activation of a scene: its icon or thermostat, the activations list, the switch,
 * the save button and the scene toolbar. It is the scene_activation_fragment binding its fragment
 * inflates, the toolbar also under the name the fragment reads (sceneToolbar).
 */
public abstract class DeviceActivationBinding extends SceneActivationFragmentBinding {
    @NonNull
    public final TextView advancedOptionsTv;
    @NonNull
    public final TextView applyNotTv;
    @NonNull
    public final TextView descriptionTv;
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
    public final TextView titleText;
    protected DeviceActivationViewModel viewModel;

    protected DeviceActivationBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView activationsRV, TextView advancedOptionsTv, TextView applyNotTv, ControlSwitch controlSwitch, TextView descriptionTv, ImageView iconIV, LinearLayout iconLl, TextView descriptionText, TextView runSceneWhenTv, Button saveButton, ToolbarBinding toolbar, ImageView thermostatIV, TextView thermostatTV, TextView titleText) {
        super(bindingComponent, root, localFieldCount, iconIV, thermostatIV, thermostatTV, activationsRV, toolbar, controlSwitch);
        this.advancedOptionsTv = advancedOptionsTv;
        this.applyNotTv = applyNotTv;
        this.descriptionTv = descriptionTv;
        this.iconLl = iconLl;
        this.descriptionText = descriptionText;
        this.runSceneWhenTv = runSceneWhenTv;
        this.saveButton = saveButton;
        this.toolbar = toolbar;
        // The included toolbar rebinds with this binding.
        setContainedBinding(toolbar);
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable DeviceActivationViewModel viewModel);
}
