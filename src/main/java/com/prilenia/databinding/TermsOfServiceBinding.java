/*
 * Abstract binding with no exposed views that carries a TermsOfServiceViewModel variable;
 * setTermsViewModel is left to the concrete subclass and accepts null.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.services.billing.termsofservice.TermsOfServiceViewModel;

public abstract class TermsOfServiceBinding extends ViewDataBinding {
  protected TermsOfServiceViewModel mTermsViewModel;

  protected TermsOfServiceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTermsViewModel(@Nullable TermsOfServiceViewModel termsViewModel);
}
