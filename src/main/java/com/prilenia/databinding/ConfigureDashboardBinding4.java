/*
 * Holds the edit field and remove icon of one dashboard section row, along with its
 * DashboardSectionItem variable, which a subclass binds through setViewModel.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prilenia.uipro.dashboard.configuredashboard.viewmodel.DashboardSectionItem;

public abstract class ConfigureDashboardBinding4 extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView removeIcon;

  @Bindable
  protected DashboardSectionItem viewModel;

  /**
   * The drag icon is received but not stored, so only the edit text and the remove icon can be
   * reached from this binding.
   */
  protected ConfigureDashboardBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dragIcon, EditText editText, ImageView removeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.removeIcon = removeIcon;
  }

  public abstract void setViewModel(@Nullable DashboardSectionItem viewModel);
}
