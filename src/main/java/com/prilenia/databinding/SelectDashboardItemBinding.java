/*
 * Binds one selectable dashboard row, holding a selection icon and a title text, to a
 * SelectDashboardViewData. Unlike the bindings whose inflate takes only an inflater, this inflate
 * takes a parent and an attach flag. It can therefore be built inside a list or another container.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;
import com.prilenia.uipro.customdashboard.selection.SelectDashboardViewData;

public abstract class SelectDashboardItemBinding extends ViewDataBinding {
  public final ImageView selectionIcon;

  public final TextView titleText;

  protected SelectDashboardViewData viewModel;

  protected SelectDashboardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView selectionIcon, View setupBorder, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectionIcon = selectionIcon;
    this.titleText = titleText;
  }

  public abstract void setViewModel(SelectDashboardViewData viewModel);

  public static SelectDashboardItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectDashboardItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // If attachToRoot is true, the view is added to root immediately. If it is false, root only
    // lends layout params, and root may be null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.select_dashboard_item, root, attachToRoot, component);
  }
}
