/*
 * Typed view holder for select_dashboard_fragment: a floating add button, a RecyclerView of
 * dashboards and a SwipeRefreshLayout, plus an abstract setter for a DashboardSelectionViewModel.
 * inflate always builds it without a parent through ViewDataBinding.inflateInternal.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.homeautomation.signature.R;
import com.prilenia.uipro.customdashboard.selection.DashboardSelectionViewModel;

public abstract class SelectDashboardFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final RecyclerView dashboardsRV;

  @NonNull
  public final SwipeRefreshLayout dashboardsSRL;

  /**
   * Protected so the concrete subclass can keep the selection view model; the setter here is
   * abstract and accepts null.
   */
  protected DashboardSelectionViewModel mSelectionViewModel;

  protected SelectDashboardFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addButton, RecyclerView dashboardsRV,
      SwipeRefreshLayout dashboardsSRL) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.dashboardsRV = dashboardsRV;
    this.dashboardsSRL = dashboardsSRL;
  }

  public abstract void setSelectionViewModel(@Nullable DashboardSelectionViewModel viewModel);

  @NonNull
  public static SelectDashboardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectDashboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root detached; the caller attaches it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.select_dashboard_fragment, null, false, component);
  }
}
