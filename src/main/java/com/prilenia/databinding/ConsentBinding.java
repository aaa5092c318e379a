/*
 * Abstract binding with no exposed views that only holds a BindableConsentSimpleItem for a
 * subclass to bind; no setter for it is declared here.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.privacy.consent.bindings.BindableConsentSimpleItem;

public abstract class ConsentBinding extends ViewDataBinding {
  protected BindableConsentSimpleItem mConsentViewModel;

  protected ConsentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
