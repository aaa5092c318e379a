/*
 * Abstract binding that exposes one Button from its layout and holds a DialogViewModel for a
 * subclass to bind.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.progressdialog.DialogViewModel;

public abstract class ActionButtonBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  protected DialogViewModel mActionViewModel;

  /**
   * messageText is accepted but not kept, so actionButton is the only view reachable through this
   * binding.
   */
  protected ActionButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }
}
