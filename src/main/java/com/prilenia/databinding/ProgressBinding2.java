package com.prilenia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Progress row binding: a bar with title, subtitle and value text, and the left and right
 * containers exposed as public fields.
 */
public abstract class ProgressBinding2 extends ViewDataBinding {
  public final ProgressBar progressBar;

  public final TextView titleText;

  public final TextView subtitleText;

  public final LinearLayout leftContainer;

  public final LinearLayout rightContainer;

  public final TextView valueText;

  protected ProgressBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, TextView titleText, TextView subtitleText,
      LinearLayout leftContainer, LinearLayout rightContainer, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.valueText = valueText;
  }
}
