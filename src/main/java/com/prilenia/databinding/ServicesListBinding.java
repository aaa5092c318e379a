/*
 * Exposes the RecyclerView and the SwipeRefreshLayout of an additional services list, and holds
 * the AdditionalServicesViewModel that a subclass binds.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prilenia.ui8.services.list2.AdditionalServicesViewModel;

public abstract class ServicesListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @Bindable
  protected AdditionalServicesViewModel viewModel;

  /**
   * Both views are stored exactly as passed in, and neither is checked for null here.
   */
  protected ServicesListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable AdditionalServicesViewModel viewModel);
}
