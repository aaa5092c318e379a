/*
 * Holds a ControllerItemViewModel in a protected field, with no views. No setter is declared here,
 * so only a subclass or this package can fill it.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.account.users.details.controllers.ControllerItemViewModel;

public abstract class UserDetailsControllerBinding extends ViewDataBinding {
  protected ControllerItemViewModel mViewModel;

  protected UserDetailsControllerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
