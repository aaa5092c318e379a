/*
 * Binding for a controller inclusion screen that keeps an included SceneItemBinding as its toolbar
 * and takes an IncludingControllerViewModel through setIncludingModel.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prilenia.uipro.learningmode.includingcontroller.IncludingControllerViewModel;

public abstract class IncludingControllerBinding extends ViewDataBinding {
  /**
   * Bindable variable for the inclusion model, set through setIncludingModel, which accepts null.
   */
  @Bindable
  protected IncludingControllerViewModel includingModel;

  @NonNull
  public final SceneItemBinding toolbarInclude;

  protected IncludingControllerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline endGuideline, Guideline startGuideline, TextView device, ProgressBar progressBar,
      SceneItemBinding toolbarInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarInclude = toolbarInclude;
    // The toolbar include is registered as contained so its rebind requests go through this
    // binding.
    setContainedBinding(this.toolbarInclude);
  }

  public abstract void setIncludingModel(
      @Nullable IncludingControllerViewModel includingModel);
}
