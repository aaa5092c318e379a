/*
 * Base binding for a EULA layout that exposes no views, only a protected BillingPlanEulaViewModel
 * slot that is set through an abstract setter.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.services.billing.eula.BillingPlanEulaViewModel;

public abstract class EulaBinding5 extends ViewDataBinding {
  protected BillingPlanEulaViewModel mEulaViewModel;

  protected EulaBinding5(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setEulaViewModel(BillingPlanEulaViewModel eulaViewModel);
}
