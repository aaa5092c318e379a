/*
 * Abstract binding for a default parameter details screen. It exposes a container, an icon, a
 * general section view, an action button and an included scene item binding, and holds a view
 * model variable set through an abstract setter.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.zwavesettings.defaultparametersdetails.DefaultParameterDetailsViewModel;
import com.prilenia.ui8.zwavesettings.parametergeneralview.ParameterGeneralSectionView;

public abstract class ParameterDetailsBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final ImageView icon;
    public final ParameterGeneralSectionView generalView;
    public final Button actionButton;

    public final SceneItemBinding sceneItem;

    protected DefaultParameterDetailsViewModel viewModel;

    protected ParameterDetailsBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container, ImageView icon, ParameterGeneralSectionView generalView, Button actionButton, TextView labelText, SceneItemBinding sceneItem) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.icon = icon;
        this.generalView = generalView;
        this.actionButton = actionButton;
        this.sceneItem = sceneItem;
        // Registered as contained so the scene item rebinds under this binding's control.
        setContainedBinding(sceneItem);
    }

    public abstract void setViewModel(DefaultParameterDetailsViewModel viewModel);
}
