/*
 * Binding for a secondary device setup form that keeps the name input, device spinner, save button
 * and a nested SceneItemBinding. It takes a DeviceSetupViewModel through an abstract setter.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.prilenia.uipro.learningmode.secondarydevicesetup.DeviceSetupViewModel;

public abstract class SecondaryDeviceSetupBinding extends ViewDataBinding {
  public final EditText nameInput;

  public final Spinner deviceSpinner;

  public final Button saveButton;

  public final SceneItemBinding guideline;

  protected DeviceSetupViewModel mSecondaryDeviceViewModel;

  protected SecondaryDeviceSetupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText nameInput, TextView nameLabel, View deviceIcon1, View deviceIcon2,
      Spinner deviceSpinner, TextView deviceTypeText, Button saveButton,
      SceneItemBinding guideline) {
    super(_bindingComponent, _root, _localFieldCount);
    // The name label, both device icons and the device type text are accepted but not stored.
    this.nameInput = nameInput;
    this.deviceSpinner = deviceSpinner;
    this.saveButton = saveButton;
    this.guideline = guideline;
    // Links the nested binding to this one as its container, so the child's rebinding runs through
    // this parent.
    setContainedBinding(this.guideline);
  }

  public abstract void setSecondaryDeviceViewModel(
      DeviceSetupViewModel secondaryDeviceViewModel);
}
