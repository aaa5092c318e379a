/*
 * Binds a title text to a DeviceHeaderViewData and exposes that model through getViewModel.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.prilenia.base.views.RegularTextView;
import com.prilenia.uipro.dashboard.sections.toggleitems.DeviceHeaderViewData;

public abstract class ToggleItemsBinding extends ViewDataBinding {
  public final RegularTextView titleText;

  protected DeviceHeaderViewData mViewModel;

  protected ToggleItemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RegularTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  public abstract void setViewModel(DeviceHeaderViewData viewModel);

  /**
   * Returns the mViewModel field unchanged. It is null until a subclass or code in this package
   * assigns it.
   */
  public DeviceHeaderViewData getViewModel() {
    return mViewModel;
  }
}
