/*
 * Declares two bindable variables, a restriction view model and a presenter, for a layout that
 * keeps no view fields. A subclass implements both setters and supplies the local field count to
 * the parent.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.devices.pinCodes.addRestrictions.AddRestrictionPresenter;
import com.prilenia.ui8.devices.pinCodes.addRestrictions.AddRestrictionViewModel;

public abstract class AddRestrictionsBinding extends ViewDataBinding {
  @Bindable
  protected AddRestrictionViewModel mViewModel;

  @Bindable
  protected AddRestrictionPresenter mPresenter;

  protected AddRestrictionsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable AddRestrictionViewModel viewModel);

  public abstract void setPresenter(@Nullable AddRestrictionPresenter presenter);
}
