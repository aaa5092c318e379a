/*
 * Binding for a category list layout that keeps its root RelativeLayout, a RecyclerView and a
 * FrameLayout, and holds a CategoryListViewModel as its bindable variable.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prilenia.ui8.adddevice.categories.viewmodels.CategoryListViewModel;

public abstract class CategoriesListBinding extends ViewDataBinding {
  /**
   * Bindable variable holding the category list model; this class declares no typed setter for it.
   */
  @Bindable
  protected CategoryListViewModel mCategoryModel;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final FrameLayout frame;

  protected CategoriesListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, TextView plusTemps, ImageView terminalIcon, TextView title,
      RecyclerView recycler, FrameLayout row) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.recycler = recycler;
    // The frame field holds the view passed as row, so code reading frame gets that row layout.
    this.frame = row;
  }
}
