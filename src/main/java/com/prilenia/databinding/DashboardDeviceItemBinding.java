/*
 * Typed view holder for dashboard_device_item_layout. It exposes the device icon, name, status,
 * value, unit and arrow views, and declares an abstract setter for a DeviceItem variable.
 * Instances come from inflate, which forwards the layout id to ViewDataBinding.inflateInternal and
 * returns a concrete subclass.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;
import com.prilenia.uipro.common.views.DeviceIconView;
import com.prilenia.uipro.dashboard.sections.devices.DeviceItem;

public abstract class DashboardDeviceItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final DeviceIconView deviceIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView valueText;

  protected DeviceItem mSectionItemViewModel;

  /**
   * The two guidelines are accepted but not kept. Parameter order differs from field order, so
   * match arguments by name when changing either list.
   */
  protected DashboardDeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DeviceIconView deviceIcon, TextView descriptionText, TextView nameText,
      Guideline offGuideline, Guideline onGuideline, ImageView arrowImage, TextView valueText,
      TextView unitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowImage = arrowImage;
    this.deviceIcon = deviceIcon;
    this.nameText = nameText;
    // statusText is filled from the descriptionText argument, so code reading binding.statusText
    // gets the view passed in that position.
    this.statusText = descriptionText;
    this.unitText = unitText;
    this.valueText = valueText;
  }

  public abstract void setSectionItemViewModel(@Nullable DeviceItem sectionItemViewModel);

  @NonNull
  public static DashboardDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DashboardDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the returned row is detached, and root, if given, only supplies
    // layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dashboard_device_item_layout, root, attachToRoot, component);
  }
}
