/*
 * Abstract data-binding base for a firmware-update screen that exposes no views and holds a
 * FirmwareUpdatePresenter and a FirmwareUpdateViewModel, each with its own abstract setter.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.prilenia.dashboard.fragments.firmwareupdate.FirmwareUpdatePresenter;
import com.prilenia.dashboard.fragments.firmwareupdate.FirmwareUpdateViewModel;

public abstract class DashboardFragmentBinding2 extends ViewDataBinding {
  protected FirmwareUpdatePresenter itemViewModel;

  protected FirmwareUpdateViewModel viewModel;

  /**
   * Only forwards to ViewDataBinding; there are no view references to store.
   */
  protected DashboardFragmentBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItemViewModel(FirmwareUpdatePresenter itemViewModel);

  public abstract void setViewModel(FirmwareUpdateViewModel viewModel);
}
