/*
 * Minimal binding with no view references and no bindable variables; it only forwards the
 * component, root view and observed-field count to ViewDataBinding.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BasePageBinding extends ViewDataBinding {
  protected BasePageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
