/*
 * Abstract binding that exposes an included header, itself a SceneItemBinding, and declares an
 * abstract setter for the AddControllerViewModel variable.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prilenia.uipro.learningmode.addcontroller.AddControllerViewModel;

public abstract class LearningModeAddControllerBinding extends ViewDataBinding {
  @NonNull
  public final SceneItemBinding includedHeader;

  protected AddControllerViewModel mAddControllerViewModel;

  protected LearningModeAddControllerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SceneItemBinding includedHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedHeader = includedHeader;
    // Makes the header a child binding, so its pending bindings run when this binding executes.
    setContainedBinding(includedHeader);
  }

  public abstract void setAddControllerViewModel(@Nullable AddControllerViewModel addControllerViewModel);
}
