/*
 * Pairs a RecyclerView device list with a WebView in one layout and binds them to an
 * OAuthStepItemViewModel. Both views are public final fields fixed in the constructor. A subclass
 * supplies setViewModel, which attaches the model to the layout.
 */
package com.prilenia.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prilenia.ui8.adddevice.h.f.template20.OAuthStepItemViewModel;

public abstract class DeviceListBinding extends ViewDataBinding {
  public final RecyclerView deviceList;

  public final WebView webView;

  protected OAuthStepItemViewModel viewModel;

  protected DeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView deviceList, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceList = deviceList;
    this.webView = webView;
  }

  public abstract void setViewModel(OAuthStepItemViewModel viewModel);
}
