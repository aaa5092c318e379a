/*
 * Exposes a status text and an included scene item binding for the discovery progress screen, with
 * a DeviceDiscoveryProgressViewModel variable that a subclass binds.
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

import com.prilenia.uipro.learningmode.devicediscoveryprogress.DeviceDiscoveryProgressViewModel;

public abstract class DeviceDiscoveryProgressBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @NonNull
  public final SceneItemBinding sceneItem;

  @Bindable
  protected DeviceDiscoveryProgressViewModel mViewModel;

  protected DeviceDiscoveryProgressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textView, Guideline guideline1, Guideline guideline2,
      ProgressBar progressBar, SceneItemBinding sceneItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.sceneItem = sceneItem;
    // Registers the included scene item as a child binding so that it is executed along with this
    // one; the guidelines and progress bar are not stored.
    setContainedBinding(this.sceneItem);
  }

  public abstract void setViewModel(@Nullable DeviceDiscoveryProgressViewModel viewModel);
}
