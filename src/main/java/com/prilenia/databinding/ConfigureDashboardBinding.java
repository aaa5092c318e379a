/*
 * Holds the item list and empty-state text of a dashboard-configuration layout, together with the
 * ConfigureDashboardViewModel bound to it. Both views are public final fields, fixed once in the
 * constructor. A concrete subclass implements setViewModel, which attaches the model.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prilenia.uipro.dashboard.configuredashboard.ConfigureDashboardViewModel;

public abstract class ConfigureDashboardBinding extends ViewDataBinding {
  public final RecyclerView configureItemsRV;

  public final TextView emptyText;

  protected ConfigureDashboardViewModel mViewModel;

  protected ConfigureDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView configureItemsRV, TextView emptyText, TextView sectionControllerText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.configureItemsRV = configureItemsRV;
    this.emptyText = emptyText;
  }

  public abstract void setViewModel(ConfigureDashboardViewModel viewModel);
}
