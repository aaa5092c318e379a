/*
 * Exposes no view fields or variables. Callers use inflate to build the user-details layout and
 * take its root from getRoot().
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;

public abstract class UserDetailsActivityBinding extends ViewDataBinding {
  protected UserDetailsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static UserDetailsActivityBinding inflate(LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, so only an inflater is needed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserDetailsActivityBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and without attaching. The root comes back detached, and the caller
    // must set it as content or add it to a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_details, null, false, component);
  }
}
