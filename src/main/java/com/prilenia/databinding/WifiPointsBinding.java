/*
 * Binding for a Wi-Fi points step with cancel and next buttons, a title and a message, and a
 * WifiPointsOfAtomViewModel as its bindable variable; no typed setter is declared.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.wifi_points.WifiPointsOfAtomViewModel;

public abstract class WifiPointsBinding extends ViewDataBinding {
  @Bindable
  protected WifiPointsOfAtomViewModel mWifiPointsModel;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  /**
   * Views are positional: cancelButton first, nextButton second, titleText fourth and messageText
   * fifth, with an ImageView in third place.
   */
  protected WifiPointsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, Button nextButton, ImageView logoAtom, TextView titleText,
      TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.nextButton = nextButton;
    this.titleText = titleText;
    this.messageText = messageText;
  }
}
