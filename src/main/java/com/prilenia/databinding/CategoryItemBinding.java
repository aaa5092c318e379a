/*
 * Binding for a category item that exposes no view fields and holds a single bindable
 * CategoryHeaderViewModel variable, with no typed setter declared for it.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.adddevice.categories.viewmodels.CategoryHeaderViewModel;

public abstract class CategoryItemBinding extends ViewDataBinding {
  @Bindable
  protected CategoryHeaderViewModel mCategoryItem;

  protected CategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
