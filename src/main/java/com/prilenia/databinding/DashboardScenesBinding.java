/*
 * Binds a scene row that shows an icon, a name, a status and an action, each as an image and text
 * pair. The values come from a SceneDetailViewModel supplied through setSceneItem.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prilenia.uipro.dashboard.sections.scenes.detail.SceneDetailViewModel;

public abstract class DashboardScenesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView actionText;

  /**
   * Read by the layout's binding expressions and assigned by the concrete subclass in
   * setSceneItem; it can be null.
   */
  @Bindable
  protected SceneDetailViewModel mSceneItem;

  protected DashboardScenesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layout, ImageView icon, TextView name, ImageView statusIcon, TextView statusText,
      ImageView actionIcon, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.name = name;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
    this.actionIcon = actionIcon;
    this.actionText = actionText;
  }

  /**
   * Abstract; the nullable annotation permits clearing the scene item with null.
   */
  public abstract void setSceneItem(@Nullable SceneDetailViewModel sceneItem);
}
