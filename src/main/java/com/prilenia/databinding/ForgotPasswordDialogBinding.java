/*
 * Binds a dialog with email and password inputs, their layouts and a login button to a
 * ResetPasswordViewModel and an Action2 presenter. Callers build it with inflate, then call the
 * setters. getViewModel reads the stored model back.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.homeautomation.signature.R;
import com.prilenia.base.views.RegularButton;
import com.prilenia.ui8.login.resetpassword.ResetPasswordViewModel;

import util.functions.Action2;

public abstract class ForgotPasswordDialogBinding extends ViewDataBinding {
  public final TextInputEditText emailInput;

  public final TextInputLayout emailLayout;

  public final RegularButton loginButton;

  public final TextInputEditText passwordInput;

  public final TextInputLayout passwordLayout;

  protected ResetPasswordViewModel mViewModel;

  protected Action2 mPresenter;

  protected ForgotPasswordDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText emailInput, TextInputLayout emailLayout, RegularButton loginButton,
      TextInputEditText passwordInput, TextInputLayout passwordLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.loginButton = loginButton;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
  }

  public abstract void setPresenter(Action2 presenter);

  /**
   * Takes an Action2 as listener. Unlike the presenter, it has no matching field in this class.
   */
  public abstract void setListener(Action2 listener);

  public abstract void setViewModel(ResetPasswordViewModel viewModel);

  /**
   * Returns mViewModel as is. It stays null until a subclass or code in this package assigns it.
   */
  public ResetPasswordViewModel getViewModel() {
    return mViewModel;
  }

  public static ForgotPasswordDialogBinding inflate(LayoutInflater inflater) {
    // Supplies DataBindingUtil's default component, so callers need not pass one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ForgotPasswordDialogBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with a null parent and attachToRoot false. The root view is therefore not added to
    // any container, and its layout params are not resolved against one. The caller must attach
    // getRoot() itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_forgot_password_ui8, null, false, component);
  }
}
