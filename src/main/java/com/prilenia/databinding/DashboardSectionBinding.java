/*
 * Binds a DeviceItem to a dashboard section whose header is an included DashboardDeviceItemBinding
 * held in includedHeader.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.prilenia.uipro.dashboard.sections.devices.DeviceItem;

public abstract class DashboardSectionBinding extends ViewDataBinding {
  public final DashboardDeviceItemBinding includedHeader;

  protected DeviceItem mViewModel;

  protected DashboardSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DashboardDeviceItemBinding includedHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedHeader = includedHeader;
    // Makes the header a child binding, so it updates with this one. The call reads
    // includedHeader, so it must come after that field is assigned.
    setContainedBinding(this.includedHeader);
  }

  public abstract void setViewModel(DeviceItem viewModel);
}
