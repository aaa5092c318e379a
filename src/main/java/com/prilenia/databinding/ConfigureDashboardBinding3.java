/*
 * Binding that carries one bindable TitleItem for a dashboard configuration row and exposes no
 * view references.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prilenia.uipro.dashboard.configuredashboard.viewmodel.TitleItem;

public abstract class ConfigureDashboardBinding3 extends ViewDataBinding {
  @Bindable
  protected TitleItem mDashboardItem;

  protected ConfigureDashboardBinding3(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract setter for mDashboardItem; the nullable annotation allows a null item.
   */
  public abstract void setDashboardItem(@Nullable TitleItem dashboardItem);
}
