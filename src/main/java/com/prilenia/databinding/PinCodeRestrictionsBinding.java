/*
 * Exposes the cancel and save buttons, the first option radio button and the hour and
 * long-duration radio groups of a pin code restriction form. It also holds an
 * AddRestrictionViewModel and an AddRestrictionPresenter, which a subclass binds through the two
 * abstract setters.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prilenia.base.views.RegularButton;
import com.prilenia.ui8.devices.pinCodes.addRestrictions.AddRestrictionPresenter;
import com.prilenia.ui8.devices.pinCodes.addRestrictions.AddRestrictionViewModel;

public abstract class PinCodeRestrictionsBinding extends ViewDataBinding {
  @NonNull
  public final RegularButton cancelButton;

  @NonNull
  public final RadioButton firstOptionButton;

  @NonNull
  public final RadioGroup hourOptions;

  @NonNull
  public final RadioGroup longDurationOptions;

  @NonNull
  public final RegularButton saveButton;

  @Bindable
  protected AddRestrictionViewModel mViewModel;

  @Bindable
  protected AddRestrictionPresenter presenter;

  /**
   * Every view passed in is stored unchanged in a public final field, so callers can reach all
   * five directly.
   */
  protected PinCodeRestrictionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RegularButton cancelButton, RadioButton firstOptionButton, RadioGroup hourOptions,
      RadioGroup longDurationOptions, RegularButton saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.firstOptionButton = firstOptionButton;
    this.hourOptions = hourOptions;
    this.longDurationOptions = longDurationOptions;
    this.saveButton = saveButton;
  }

  public abstract void setViewModel(@Nullable AddRestrictionViewModel viewModel);

  public abstract void setPresenter(@Nullable AddRestrictionPresenter presenter);
}
