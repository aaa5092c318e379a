/*
 * Binding with no view fields for adding PIN restrictions. It carries an AddRestrictionViewModel
 * and an AddRestrictionPresenter, each set through an abstract setter.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.devices.pinCodes.addRestrictions.AddRestrictionPresenter;
import com.prilenia.ui8.devices.pinCodes.addRestrictions.AddRestrictionViewModel;

public abstract class PinRestrictionsBinding2 extends ViewDataBinding {
  protected AddRestrictionViewModel mRestrictionViewModel;

  /**
   * Holds an AddRestrictionPresenter, which is the value given to setRestrictionItemViewModel.
   */
  protected AddRestrictionPresenter mRestrictionItemViewModel;

  protected PinRestrictionsBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setRestrictionViewModel(AddRestrictionViewModel restrictionViewModel);

  public abstract void setRestrictionItemViewModel(
      AddRestrictionPresenter restrictionItemViewModel);
}
