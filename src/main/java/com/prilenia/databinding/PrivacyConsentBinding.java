/*
 * Binding for a privacy consent section with no view fields, holding one bindable
 * BindableConsentSectionItem variable with no typed setter declared.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.privacy.consent.bindings.BindableConsentSectionItem;

public abstract class PrivacyConsentBinding extends ViewDataBinding {
  @Bindable
  protected BindableConsentSectionItem mConsentModel;

  protected PrivacyConsentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
