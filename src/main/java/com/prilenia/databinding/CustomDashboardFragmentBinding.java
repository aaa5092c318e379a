/*
 * Binding for the custom dashboard fragment. It keeps the menu icon, dashboard layout and title,
 * takes a DashboardViewModel through an abstract setter, and offers inflate helpers for its
 * layout.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.homeautomation.signature.R;
import com.prilenia.uipro.customdashboard.home.DashboardViewModel;
import com.prilenia.uipro.customdashboard.home.views.CustomDashboardLayout;

public abstract class CustomDashboardFragmentBinding extends ViewDataBinding {
  public final ImageView menuIcon;

  public final CustomDashboardLayout dashboardLayout;

  public final TextView title;

  protected DashboardViewModel mCustomDashboardViewModel;

  protected CustomDashboardFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView menuIcon, CustomDashboardLayout dashboardLayout,
      DrawerLayout drawerLayout, ImageView sceneIcon, TextView title) {
    // The drawer layout and scene icon arguments are accepted but not stored, so no field reaches
    // them.
    super(_bindingComponent, _root, _localFieldCount);
    this.menuIcon = menuIcon;
    this.dashboardLayout = dashboardLayout;
    this.title = title;
  }

  public abstract void setCustomDashboardViewModel(
      DashboardViewModel customDashboardViewModel);

  public static CustomDashboardFragmentBinding inflate(LayoutInflater inflater) {
    // Delegates with the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomDashboardFragmentBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root is not attached to
    // any parent and the caller must place it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.custom_dashboard_fragment, null, false, component);
  }
}
