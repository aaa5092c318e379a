/*
 * Exposes the views of a SmartStart list screen: a device RecyclerView, a refresh layout, a
 * button, a title, and separate empty, error and loading views. It holds the
 * SmartStartListViewModel that a subclass binds, and inflates the layout without a parent.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.homeautomation.signature.R;
import com.prilenia.uipro.smartstart.list.SmartStartListViewModel;

public abstract class SmartStartListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView deviceRV;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final View loadingView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView title;

  @Bindable
  protected SmartStartListViewModel mViewModel;

  protected SmartStartListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button button, TextView emptyText, RecyclerView deviceRV,
      TextView errorText, View loadingView, SwipeRefreshLayout refreshLayout, TextView tvSmartStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.emptyText = emptyText;
    this.deviceRV = deviceRV;
    this.errorText = errorText;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
    // The public field title is filled from the tvSmartStart parameter.
    this.title = tvSmartStart;
  }

  public abstract void setViewModel(@Nullable SmartStartListViewModel viewModel);

  @NonNull
  public static SmartStartListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SmartStartListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and attachToRoot false, so the caller must attach the returned root
    // view.
    return ViewDataBinding.<SmartStartListFragmentBinding>inflateInternal(inflater, R.layout.smart_start_list_fragment, null, false, component);
  }
}
