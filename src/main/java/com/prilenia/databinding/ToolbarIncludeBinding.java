/*
 * Binding for a toolbar whose only kept field is an included ImageViewBinding, registered as
 * contained so it rebinds with this binding.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarIncludeBinding extends ViewDataBinding {
  @NonNull
  public final ImageViewBinding toolbarInclude;

  protected ToolbarIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, Button buttonMenu, ImageViewBinding toolbarInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    // The field is set before setContainedBinding reads it.
    this.toolbarInclude = toolbarInclude;
    setContainedBinding(this.toolbarInclude);
  }
}
