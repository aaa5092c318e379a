/*
 * Binds a layout that nests a SceneItemBinding and shows an AddControllerViewModel set through
 * setControllerItem.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prilenia.uipro.learningmode.addezlocontroller.AddControllerViewModel;

public abstract class AddControllerBinding extends ViewDataBinding {
  @NonNull
  public final SceneItemBinding controllerView;

  @Bindable
  protected AddControllerViewModel mControllerItem;

  protected AddControllerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SceneItemBinding controllerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controllerView = controllerView;
    // Registers controllerView as a child of this binding, so ViewDataBinding drives the child's
    // rebinds together with this one instead of leaving it to refresh separately.
    setContainedBinding(controllerView);
  }

  public abstract void setControllerItem(@Nullable AddControllerViewModel controllerItem);
}
