/*
 * Abstract binding for a Wi-Fi access point entry, exposing a next button, a signal text and an
 * SSID text, and holding a WifiPointsOfAtomViewModel for the subclass.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.wifi_points.WifiPointsOfAtomViewModel;

public abstract class WifiPointsBinding2 extends ViewDataBinding {
  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView signalText;

  @NonNull
  public final TextView ssidText;

  protected WifiPointsOfAtomViewModel mWifiPointViewModel;

  /**
   * The ImageView argument named descriptionText is accepted but not stored; only the button and
   * the two TextViews become fields.
   */
  protected WifiPointsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Button nextButton, ImageView descriptionText, TextView signalText, TextView ssidText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.signalText = signalText;
    this.ssidText = ssidText;
  }
}
