/*
 * Binds an account-creation form to a CreateAccountViewModel. The form holds email and
 * confirmation-email inputs, their error-capable layouts, a submit button and an included toolbar
 * binding. The constructor registers the included SceneItemBinding as a child, and a subclass
 * implements setViewModel.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.prilenia.ui8.base.views.TextInputLayoutWithError;
import com.prilenia.ui8.register.freemium.CreateAccountViewModel;

public abstract class FreemiumRegisterBinding extends ViewDataBinding {
  public final TextInputEditText emailET;

  public final TextInputLayoutWithError emailLayout;

  public final Button submitButton;

  public final TextInputEditText confirmationEmailET;

  public final TextInputLayoutWithError passwordLayout;

  public final SceneItemBinding includedToolbar;

  protected CreateAccountViewModel mViewModel;

  protected FreemiumRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText emailET, TextInputLayoutWithError emailLayout, Button submitButton,
      TextInputEditText confirmationEmailET, TextInputLayoutWithError passwordLayout, TextView privacyText,
      SceneItemBinding includedToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailET = emailET;
    this.emailLayout = emailLayout;
    this.submitButton = submitButton;
    this.confirmationEmailET = confirmationEmailET;
    this.passwordLayout = passwordLayout;
    this.includedToolbar = includedToolbar;
    // Registering the included binding lets this binding's pending updates and lifecycle owner
    // flow into it. The call reads includedToolbar, so it stays after that field's assignment.
    setContainedBinding(this.includedToolbar);
  }

  public abstract void setViewModel(CreateAccountViewModel viewModel);
}
