/*
 * Gives a screen typed access to a manual controller add form and lets it attach a data model and
 * a callback through two setters that both accept null.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.prilenia.ui8.addcontroller.manual.SNMacFields;

/**
 * Manual add form with name and address inputs, a submit button, a progress bar and a status text.
 * Its variables are an SNMacFields model and an rx.functions.Action0 handler.
 */
public abstract class ManualAddBinding extends ViewDataBinding {
  /**
   * Model for the form fields; it and the handler are independent variables, so either can be set
   * or cleared alone.
   */
  @Bindable
  protected SNMacFields mManualModel;

  /**
   * The handler is an RxJava Action0, a callback whose call() takes no arguments, so the layout
   * can run it but passes it no values.
   */
  @Bindable
  protected rx.functions.Action0 mManualHandler;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputEditText addressInput;

  @NonNull
  public final TextView statusText;

  /**
   * Views arrive by position: submitButton first, nameInput second, progressBar fourth,
   * addressInput fifth and statusText last, with the two TextInputLayout arguments between them.
   */
  protected ManualAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, TextInputEditText nameInput, TextInputLayout passwordLayout,
      ProgressBar progressBar, TextInputEditText addressInput, TextInputLayout macAddressLayout,
      TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.nameInput = nameInput;
    this.progressBar = progressBar;
    this.addressInput = addressInput;
    this.statusText = statusText;
  }

  public abstract void setManualModel(@Nullable SNMacFields manualModel);

  public abstract void setManualHandler(@Nullable rx.functions.Action0 manualHandler);
}
