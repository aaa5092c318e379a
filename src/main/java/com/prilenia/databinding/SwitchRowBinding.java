/*
 * Binding for a switch row layout that keeps only the root ConstraintLayout. The name, switch,
 * image, subtitle and button views passed in are dropped.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchRowBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  protected SwitchRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deviceName, Switch button, TextView deviceImage, TextView subtitle, Button button2,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
