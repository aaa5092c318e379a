/*
 * Binds a layout built around a SwipeRefreshLayout to a KitDeviceViewModel. Callers inflate it,
 * set the model through the subclass's setViewModel, and reach the refresh layout through
 * swipeRefresh.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.homeautomation.signature.R;
import com.prilenia.ui8.adddevice.kitdevice.KitDeviceViewModel;

public abstract class SelectCameraTypeBinding extends ViewDataBinding {
  public final SwipeRefreshLayout swipeRefresh;

  protected KitDeviceViewModel mViewModel;

  protected SelectCameraTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setViewModel(KitDeviceViewModel viewModel);

  public static SelectCameraTypeBinding inflate(LayoutInflater inflater) {
    // Forwards to the deprecated overload with the component registered as DataBindingUtil's
    // default.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectCameraTypeBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates without a parent and without attaching, so the caller places getRoot() where it is
    // needed.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_select_camera_type, null, false, component);
  }
}
