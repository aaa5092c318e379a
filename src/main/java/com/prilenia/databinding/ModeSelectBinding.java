/*
 * Abstract data-binding base for a battery info popup with an icon, title, description and an
 * action button, bound to a BatteryInfoPopupViewModel.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.batteryinfo.BatteryInfoPopupViewModel;

public abstract class ModeSelectBinding extends ViewDataBinding {
  public final ImageView icon;

  public final TextView titleText;

  public final Button actionButton;

  public final TextView descriptionText;

  protected BatteryInfoPopupViewModel viewModel;

  protected ModeSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView titleText, Button actionButton, TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.descriptionText = descriptionText;
  }

  /**
   * The view model field stays null until an implementation of this setter stores a value.
   */
  public abstract void setViewModel(BatteryInfoPopupViewModel viewModel);
}
