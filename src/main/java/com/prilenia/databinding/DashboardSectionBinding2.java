/*
 * Binding for one dashboard section layout that exposes its circle indicator, item RecyclerView,
 * title text, select-items image button, no-items text and grid background as public final fields.
 * It declares no variables or setters, so callers work with these views directly. The inflate
 * helpers load dashboard_section_view_uipro and attach it to a parent only when asked.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.prilenia.uipro.dashboard.sections.utils.DashboardCircleIndicator;
import com.prilenia.uipro.dashboard.sections.utils.DashboardGridBackground;

/**
 * One dashboard section: a list with its circle indicator, a titleTV, a subtitle and a more button.
 */
public abstract class DashboardSectionBinding2 extends ViewDataBinding {
  public final DashboardCircleIndicator circleIndicator;

  public final RecyclerView itemsRV;

  public final TextView titleTV;

  public final ImageButton selectItemsIB;

  public final TextView noItemsTV;

  public final DashboardGridBackground gridBackground;

  protected DashboardSectionBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      DashboardCircleIndicator circleIndicator, RecyclerView itemsRV, TextView titleTV,
      ImageButton selectItemsIB, TextView noItemsTV, DashboardGridBackground gridBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleIndicator = circleIndicator;
    this.itemsRV = itemsRV;
    this.titleTV = titleTV;
    this.selectItemsIB = selectItemsIB;
    this.noItemsTV = noItemsTV;
    this.gridBackground = gridBackground;
  }

  public static DashboardSectionBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Falls through to the four-argument overload using the default component from
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardSectionBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is true the inflated views are added to root. When it is false, root only
    // supplies layout parameters and the caller must attach the result.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dashboard_section_view_uipro, root, attachToRoot, component);
  }
}
