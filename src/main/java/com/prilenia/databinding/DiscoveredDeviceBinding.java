/*
 * Binds one Button to an OnClickAction model. The button is a public final field set once in the
 * constructor, and a subclass implements setViewModel to attach the action.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.prilenia.uipro.learningmode.discovereddevices.model.OnClickAction;

public abstract class DiscoveredDeviceBinding extends ViewDataBinding {
  public final Button button;

  protected OnClickAction mViewModel;

  protected DiscoveredDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  public abstract void setViewModel(OnClickAction viewModel);
}
