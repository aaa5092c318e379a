/*
 * Exposes the add button, container, parameter RecyclerView, empty-state layout and an included
 * scene item of the Z-Wave settings screen, with a ZwaveSettingsViewModel that a subclass binds.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prilenia.ui8.zwavesettings.ZwaveSettingsViewModel;

public abstract class ZwaveSettingsBinding2 extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView parametersItemsRV;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final SceneItemBinding sceneItem;

  @Bindable
  protected ZwaveSettingsViewModel mViewModel;

  protected ZwaveSettingsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addButton, LinearLayout container, TextView headerTitle,
      TextView headerSubtitle, TextView emptyText, RecyclerView parametersItemsRV,
      LinearLayout emptyLayout, SceneItemBinding sceneItem) {
    // The header title, header subtitle and empty text views are received but not stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.container = container;
    this.parametersItemsRV = parametersItemsRV;
    this.emptyLayout = emptyLayout;
    this.sceneItem = sceneItem;
    // Registers the included scene item as a child binding so that it is executed along with this
    // binding.
    setContainedBinding(this.sceneItem);
  }

  public abstract void setViewModel(@Nullable ZwaveSettingsViewModel viewModel);
}
