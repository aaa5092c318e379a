/*
 * Abstract binding base for a layout that holds an add-controller fragment variable and one
 * included scene item binding, which the constructor stores and registers.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.mvvm.presentation.feature.add_controller.AddControllerFragment;

public abstract class AddControllerBinding extends ViewDataBinding {

    protected AddControllerFragment fragment;

    public final SceneItemBinding sceneItem;

    protected AddControllerBinding(Object bindingComponent, View root, int localFieldCount, SceneItemBinding sceneItem) {
        super(bindingComponent, root, localFieldCount);
        this.sceneItem = sceneItem;
        // Registering it as contained sends the scene item's rebind requests through this binding.
        setContainedBinding(sceneItem);
    }
}
