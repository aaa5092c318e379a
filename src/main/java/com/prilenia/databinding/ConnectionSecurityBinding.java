/*
 * Binding for a connection security screen with secure and unsecure radio buttons, a radio group,
 * a switch, an action button and an included toolbar binding. The ConnectionSecurityViewModel
 * variable is set through setConnectionModel, which accepts null, and the included toolbar is
 * registered as a contained binding so it is tied to this one.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prilenia.uipro.learningmode.connectionsecurity.ConnectionSecurityViewModel;

public abstract class ConnectionSecurityBinding extends ViewDataBinding {
  @Bindable
  protected ConnectionSecurityViewModel mConnectionModel;

  @NonNull
  public final RadioButton secureRadio;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final Switch securitySwitch;

  @NonNull
  public final SceneItemBinding toolbarInclude;

  @NonNull
  public final RadioButton unsecureRadio;

  protected ConnectionSecurityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionLabel, RadioButton secureRadio, TextView secureText, Guideline guideline,
      View lineSecure, View lineOr, Button actionButton, TextView checkText, RadioGroup radioGroup,
      TextView stateOff, TextView stateOn, Switch securitySwitch, SceneItemBinding toolbarInclude,
      RadioButton unsecureRadio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.secureRadio = secureRadio;
    this.actionButton = actionButton;
    this.radioGroup = radioGroup;
    this.securitySwitch = securitySwitch;
    this.toolbarInclude = toolbarInclude;
    // setContainedBinding makes this binding the container of the included one, so the toolbar's
    // rebind requests go through this binding; it reads the field, so it has to follow the
    // assignment above.
    setContainedBinding(this.toolbarInclude);
    this.unsecureRadio = unsecureRadio;
  }

  public abstract void setConnectionModel(
      @Nullable ConnectionSecurityViewModel connectionModel);
}
