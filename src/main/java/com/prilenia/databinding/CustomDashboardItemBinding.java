/*
 * Abstract data-binding base for a custom dashboard tile. The static inflate methods build it from
 * the custom_dashboard_item layout, and getViewData returns whatever content the subclass stored
 * through setViewData.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;
import com.prilenia.uipro.customdashboard.home.model.DashboardElementContent;
import com.prilenia.uipro.customdashboard.home.views.DashboardElementContentLayout;

/**
 * One dashboard tile: an icon and a DashboardElementContentLayout, bound to a
 * DashboardElementContent.
 */
public abstract class CustomDashboardItemBinding extends ViewDataBinding {
  public final ImageView icon;

  public final DashboardElementContentLayout contentLayout;

  /**
   * The wildcard type lets any DashboardElementContent subtype be bound; the field stays null
   * until setViewData assigns it.
   */
  protected DashboardElementContent<?> viewData;

  protected CustomDashboardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, DashboardElementContentLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.contentLayout = contentLayout;
  }

  public abstract void setViewData(DashboardElementContent<?> viewData);

  public DashboardElementContent<?> getViewData() {
    return viewData;
  }

  /**
   * Uses the app-wide default DataBindingComponent, so binding adapters that need a component get
   * the globally configured one.
   */
  public static CustomDashboardItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise behavior is the same as {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  public static CustomDashboardItemBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent with attachToRoot false means the tile is not added to any view and its root
    // layout params are ignored; the caller must add it to a container.
    return ViewDataBinding.<CustomDashboardItemBinding>inflateInternal(inflater, R.layout.custom_dashboard_item, null, false, component);
  }
}
