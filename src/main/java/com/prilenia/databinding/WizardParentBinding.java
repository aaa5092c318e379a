/*
 * Binding for a wizard parent layout with no view fields, holding one bindable ToggleState
 * variable and declaring no typed setter for it.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.adddevice.wizard.parent.ToggleState;

public abstract class WizardParentBinding extends ViewDataBinding {
  @Bindable
  protected ToggleState mWizardParent;

  protected WizardParentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
