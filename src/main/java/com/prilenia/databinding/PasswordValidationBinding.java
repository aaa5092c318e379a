package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.passwordvalidation.PasswordInputState;

/**
 * Has no view fields; everything is driven through the PasswordInputState given to
 * setViewModel.
 */
public abstract class PasswordValidationBinding extends ViewDataBinding {
  protected PasswordInputState viewModel;

  protected PasswordValidationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(PasswordInputState viewModel);
}
