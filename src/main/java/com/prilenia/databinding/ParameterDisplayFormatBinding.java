/*
 * Abstract binding for choosing a parameter display format with two radio buttons. It also holds
 * an included scene item binding and a view model variable set through an abstract setter.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.zwavesettings.parameterdisplayformat.ParameterDisplayFormatViewModel;

public abstract class ParameterDisplayFormatBinding extends ViewDataBinding {

    public final RadioButton firstButton;
    public final RadioButton secondButton;

    public final SceneItemBinding sceneItem;

    protected ParameterDisplayFormatViewModel viewModel;

    protected ParameterDisplayFormatBinding(Object bindingComponent, View root, int localFieldCount, RadioButton first, RadioButton second, RadioGroup buttonGroup, SceneItemBinding sceneItem) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = first;
        this.secondButton = second;
        this.sceneItem = sceneItem;
        // Contained registration ties the scene item's rebind requests to this binding.
        setContainedBinding(sceneItem);
    }

    public abstract void setViewModel(ParameterDisplayFormatViewModel viewModel);
}
