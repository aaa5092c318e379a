/*
 * Binding for a Wi-Fi password step that keeps the icon, next button, password input,
 * TextInputLayoutWithError, title and description as public fields. Every view argument of the
 * constructor is stored. The WifiPasswordViewModel slot is protected and has no setter here.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.prilenia.ui8.base.views.TextInputLayoutWithError;
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.wifi_points.password.WifiPasswordViewModel;

public abstract class WifiPointsBinding3 extends ViewDataBinding {
  public final ImageView icon;

  public final Button nextButton;

  public final TextInputEditText passwordInput;

  public final TextInputLayoutWithError passwordLayout;

  public final TextView titleText;

  public final TextView descriptionText;

  /**
   * Unlike the m-prefixed slots in the other bindings, this field is named wifiPointsViewModel.
   */
  protected WifiPasswordViewModel wifiPointsViewModel;

  protected WifiPointsBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, Button nextButton, TextInputEditText passwordInput,
      TextInputLayoutWithError passwordLayout, TextView titleText, TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.nextButton = nextButton;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }
}
