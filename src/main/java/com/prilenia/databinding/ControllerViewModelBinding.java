/*
 * Abstract binding with no exposed views whose only state is a protected ServiceItemViewModel
 * field, left to a subclass to assign and bind.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.services.list.ServiceItemViewModel;

public abstract class ControllerViewModelBinding extends ViewDataBinding {
  protected ServiceItemViewModel mViewModel;

  protected ControllerViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
