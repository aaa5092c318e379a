/*
 * Declares one bindable ProgressViewModel for a selection item layout without view fields; binding
 * it is left to a subclass through setViewModel.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.progressdialog.ProgressViewModel;

public abstract class SelectionItemBinding extends ViewDataBinding {
  @Bindable
  protected ProgressViewModel viewModel;

  protected SelectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ProgressViewModel viewModel);
}
