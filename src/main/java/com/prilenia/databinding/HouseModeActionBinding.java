package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.prilenia.uipro.scenes.editor.action.common.view.DelayPicker;
import com.prilenia.uipro.scenes.editor.action.housemode.SceneHouseModeActionViewModel;

/**
 * The house mode action of a scene: its modes, the delay, the add button and the scene toolbar.
 * It is the scene_house_mode_action_fragment binding its fragment inflates, under the names the
 * fragment reads (sceneToolbar, delaySelector) as well.
 */
public abstract class HouseModeActionBinding extends SceneHouseModeActionFragmentBinding {
    @NonNull
    public final DelayPicker delayPicker;
    @NonNull
    public final TextView deviceConditionTv;
    @NonNull
    public final Button addButton;
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final TextView whenToRunTv;
    protected SceneHouseModeActionViewModel viewModel;

    protected HouseModeActionBinding(Object bindingComponent, View root, int localFieldCount, DelayPicker delayPicker, TextView deviceConditionTv, RecyclerView houseModesRv, Button addButton, ToolbarBinding toolbar, TextView whenToRunTv) {
        super(bindingComponent, root, localFieldCount, toolbar, houseModesRv, delayPicker);
        this.delayPicker = delayPicker;
        this.deviceConditionTv = deviceConditionTv;
        this.addButton = addButton;
        this.toolbar = toolbar;
        // The included toolbar rebinds with this binding.
        setContainedBinding(toolbar);
        this.whenToRunTv = whenToRunTv;
    }

    public abstract void setViewModel(@Nullable SceneHouseModeActionViewModel viewModel);
}
