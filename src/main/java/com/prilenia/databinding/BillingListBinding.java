/*
 * Abstract data-binding base for a billing-plan list screen; the list and refresh layout
 * references are fixed at construction, while the view model field starts null.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prilenia.ui8.services.billing.SelectBillingPlanViewModel;

/**
 * Pairs a RecyclerView with a SwipeRefreshLayout; data arrives through the SelectBillingPlanViewModel
 * passed to setViewModel.
 */
public abstract class BillingListBinding extends ViewDataBinding {
  public final RecyclerView itemList;

  public final SwipeRefreshLayout refreshLayout;

  protected SelectBillingPlanViewModel viewModel;

  protected BillingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView itemList, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemList = itemList;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Nothing in this class reads viewModel, so any effect a view model has on the list or the
   * refresh layout comes from the implementing subclass.
   */
  public abstract void setViewModel(SelectBillingPlanViewModel viewModel);
}
