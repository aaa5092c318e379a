/*
 * Holds the confirm button and agreement check box of a billing agreement layout, plus a protected
 * BillingPlanEulaViewModel slot that has no setter declared here.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.services.billing.eula.BillingPlanEulaViewModel;

public abstract class BillingAgreementBinding extends ViewDataBinding {
  public final Button confirmButton;

  public final CheckBox agreeCheckBox;

  protected BillingPlanEulaViewModel mBillingState;

  protected BillingAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, CheckBox agreeCheckBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.agreeCheckBox = agreeCheckBox;
  }
}
