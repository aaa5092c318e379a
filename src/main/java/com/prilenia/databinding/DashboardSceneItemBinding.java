/*
 * Declares one bindable DashboardSceneViewData for a scene item layout that has no view fields; a
 * subclass implements setViewData to bind it.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prilenia.uipro.dashboard.sections.scenes.DashboardSceneViewData;

public abstract class DashboardSceneItemBinding extends ViewDataBinding {
  @Bindable
  protected DashboardSceneViewData viewData;

  protected DashboardSceneItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewData(@Nullable DashboardSceneViewData viewData);
}
