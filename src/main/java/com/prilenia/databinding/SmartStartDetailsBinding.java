/*
 * Abstract binding for smart start device details. It exposes the DSK, secondary, name and status
 * texts, a status label and a status icon, along with an included scene item binding. A view model
 * variable is set through an abstract setter.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.prilenia.uipro.smartstart.details.DeviceDetailsViewModel;

public abstract class SmartStartDetailsBinding extends ViewDataBinding {
    public final TextView dskText;
    public final TextView secondaryText;
    public final TextView deviceName;
    public final TextView statusText;
    public final TextView statusLabel;
    public final ImageView statusIcon;


    public final SceneItemBinding sceneItem;

    protected DeviceDetailsViewModel viewModel;

    protected SmartStartDetailsBinding(Object bindingComponent, View root, int localFieldCount, TextView dskText, TextView secondaryText, TextView deviceName, TextView statusText, TextView statusLabel, TextView versionLabel, ImageView statusIcon, TextView versionText, TextView category, TextView id, SceneItemBinding sceneItem) {
        super(bindingComponent, root, localFieldCount);
        this.dskText = dskText;
        this.secondaryText = secondaryText;
        this.deviceName = deviceName;
        this.statusText = statusText;
        this.statusLabel = statusLabel;
        this.statusIcon = statusIcon;
        this.sceneItem = sceneItem;
        // Registered as contained so the scene item's rebinds route through this binding.
        setContainedBinding(sceneItem);
    }

    public abstract void setViewModel(DeviceDetailsViewModel viewModel);
}
