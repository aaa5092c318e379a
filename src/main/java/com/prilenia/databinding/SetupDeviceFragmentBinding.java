/*
 * Binds a device-setup form to a SetupDeviceViewModel. The form holds a name input, a room
 * spinner, a save button, two included LineItemLayoutBinding blocks and an included
 * TitleLayoutBinding. The constructor registers each included binding as a child right after
 * storing it. Callers get an instance through inflate, then call setViewModel.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;
import com.prilenia.uipro.smartstart.setup.SetupDeviceViewModel;

public abstract class SetupDeviceFragmentBinding extends ViewDataBinding {
  public final LineItemLayoutBinding includedForm;

  public final EditText nameInput;

  public final Button saveButton;

  public final LineItemLayoutBinding includedButtons;

  public final Spinner roomSpinner;

  public final TitleLayoutBinding titleLayout;

  protected SetupDeviceViewModel viewModel;

  protected SetupDeviceFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LineItemLayoutBinding includedForm, View divider, EditText nameInput, TextView nameTitle, Button saveButton,
      LineItemLayoutBinding includedButtons, Spinner roomSpinner, FrameLayout typeSpinnerLayout,
      TextView typeTitle, TitleLayoutBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedForm = includedForm;
    // Each included binding becomes a child, so this binding's pending updates and lifecycle owner
    // reach it. Each call reads the field just assigned, so the order must stay.
    setContainedBinding(this.includedForm);
    this.nameInput = nameInput;
    this.saveButton = saveButton;
    this.includedButtons = includedButtons;
    // includedButtons has the same type as includedForm, so only the field tells the two apart.
    setContainedBinding(this.includedButtons);
    this.roomSpinner = roomSpinner;
    this.titleLayout = titleLayout;
    setContainedBinding(this.titleLayout);
  }

  public abstract void setViewModel(SetupDeviceViewModel viewModel);

  public static SetupDeviceFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SetupDeviceFragmentBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and no attaching, so the caller must attach getRoot().
    return ViewDataBinding.inflateInternal(inflater, R.layout.setup_device_fragment, null, false, component);
  }
}
