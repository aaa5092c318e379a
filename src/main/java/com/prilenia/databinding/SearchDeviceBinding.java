/*
 * Binds a device RecyclerView and its empty-state text to a DeviceFilter model, and inflates its
 * layout detached from any parent. The protected viewModel field has no setter body here, because
 * setViewModel is abstract and implemented by a subclass.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.prilenia.ui8.adddevice.browse.DeviceFilter;

public abstract class SearchDeviceBinding extends ViewDataBinding {
  public final RecyclerView deviceList;

  public final TextView emptyText;

  protected DeviceFilter viewModel;

  protected SearchDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout deviceListLayout, RecyclerView deviceList, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceList = deviceList;
    this.emptyText = emptyText;
  }

  public abstract void setViewModel(DeviceFilter viewModel);

  public static SearchDeviceBinding inflate(LayoutInflater inflater) {
    // Supplies the default component so callers need only the inflater.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchDeviceBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes no parent and attachToRoot false. The returned binding's root has no container until
    // the caller adds it, and no parent supplies layout params for it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.search_device_layout, null, false, component);
  }
}
