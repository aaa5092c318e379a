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

/**
 * Binding for the PIN code restriction editor: done and clear buttons, two radio groups and one
 * radio button. It uses the same view model and presenter types as AddRestrictionsBinding.
 */
public abstract class PinCodeRestrictionsBinding extends ViewDataBinding {
  @NonNull
  public final RegularButton doneButton;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioGroup typeGroup;

  @NonNull
  public final RegularButton clearButton;

  @Bindable
  protected AddRestrictionViewModel mViewModel;

  @Bindable
  protected AddRestrictionPresenter presenter;

  protected PinCodeRestrictionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RegularButton doneButton, RadioButton radio1, RadioGroup radioGroup, RadioGroup typeGroup,
      RegularButton clearButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doneButton = doneButton;
    // The view passed in as radio1 is exposed as radioButton.
    this.radioButton = radio1;
    this.radioGroup = radioGroup;
    this.typeGroup = typeGroup;
    this.clearButton = clearButton;
  }

  public abstract void setViewModel(@Nullable AddRestrictionViewModel viewModel);

  public abstract void setPresenter(@Nullable AddRestrictionPresenter presenter);
}
