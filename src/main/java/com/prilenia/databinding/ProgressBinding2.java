/*
 * Abstract data-binding base for a progress layout that exposes a progress bar, two title text
 * views, a countdown text and two containers.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressBinding2 extends ViewDataBinding {
  public final ProgressBar progressBar;

  public final TextView titleText;

  public final TextView titleTV;

  public final LinearLayout modeFL;

  public final LinearLayout titleContainer;

  public final TextView modeCountDownTV;

  /**
   * Each argument is stored in the field of the same name, so the constructor's parameter order
   * must match the order in which the caller passes the views.
   */
  protected ProgressBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, TextView titleText, TextView titleTV,
      LinearLayout modeFL, LinearLayout titleContainer, TextView modeCountDownTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.titleTV = titleTV;
    this.modeFL = modeFL;
    this.titleContainer = titleContainer;
    this.modeCountDownTV = modeCountDownTV;
  }
}
