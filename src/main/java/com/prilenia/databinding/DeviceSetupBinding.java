/*
 * Keeps a DeviceSetupViewModel in a protected field and exposes no views. No setter is declared,
 * so only a subclass or code in this package can fill that field.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.prilenia.uipro.learningmode.secondarydevicesetup.DeviceSetupViewModel;

public abstract class DeviceSetupBinding extends ViewDataBinding {
  protected DeviceSetupViewModel mViewModel;

  protected DeviceSetupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
