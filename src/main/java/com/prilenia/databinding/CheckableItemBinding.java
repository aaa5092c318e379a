/*
 * Abstract data-binding base for a billing-plan row that exposes a check box and a title and holds
 * a BillingPlanItemViewModel field.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.services.billing.BillingPlanItemViewModel;

public abstract class CheckableItemBinding extends ViewDataBinding {
  public final CheckBox checkBox;

  public final TextView titleText;

  protected BillingPlanItemViewModel viewModel;

  /**
   * The root LinearLayout argument is accepted but not stored, so only the check box and the title
   * are reachable through this binding.
   */
  protected CheckableItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, TextView titleText, LinearLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.titleText = titleText;
  }
}
