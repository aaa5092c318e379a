/*
 * Abstract binding exposing a RadioGroup, one of its RadioButtons and a divider view, with no
 * layout variable.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RadioGroupBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton firstOption;

  @NonNull
  public final View divider;

  @NonNull
  public final RadioGroup optionGroup;

  /**
   * secondOption and headerText are accepted but not stored, so firstOption is the only button
   * reachable through this binding.
   */
  protected RadioGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton firstOption, View divider, RadioButton secondOption, RadioButton headerText,
      RadioGroup optionGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstOption = firstOption;
    this.divider = divider;
    this.optionGroup = optionGroup;
  }
}
