/*
 * Binds a device-ready screen that shows a message, a subtitle and a done button. The content
 * comes from a DeviceReadyViewModel set through setFinishItem.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prilenia.uipro.smartstart.finish.DeviceReadyViewModel;

public abstract class SmartStartFinishBinding extends ViewDataBinding {
  @NonNull
  public final TextView message;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView subtitle;

  @Bindable
  protected DeviceReadyViewModel mFinishItem;

  /**
   * The ImageView argument is not stored, so the image can only be reached through the root view.
   */
  protected SmartStartFinishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView message, Button doneButton, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
    this.doneButton = doneButton;
    this.subtitle = subtitle;
  }

  /**
   * Nullable; the concrete subclass keeps the value in mFinishItem for the layout to read.
   */
  public abstract void setFinishItem(@Nullable DeviceReadyViewModel finishItem);
}
