/*
 * Abstract data-binding base for a Wi-Fi connection completion screen that exposes an icon, a done
 * button and three text views, and holds a ConnectionDoneViewModel field.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.connection_done.ConnectionDoneViewModel;

public abstract class WifiConnectionDoneBinding extends ViewDataBinding {
  public final ImageView icon;

  public final Button doneButton;

  public final TextView titleText;

  public final TextView messageText;

  public final TextView hintText;

  protected ConnectionDoneViewModel viewModel;

  /**
   * The four guidelines and the footer text are accepted but not stored, so five of the eleven
   * views passed in are reachable through this binding.
   */
  protected WifiConnectionDoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline iconLeftGuideline, Guideline iconRightGuideline, ImageView icon, Button doneButton,
      Guideline iconTopGuideline, Guideline iconBottomGuideline, TextView titleText,
      TextView messageText, TextView hintText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.doneButton = doneButton;
    this.titleText = titleText;
    this.messageText = messageText;
    this.hintText = hintText;
  }
}
