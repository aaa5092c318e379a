/*
 * Holds typed references to the views of an action item layout (left, center and right icons, a
 * label and a container), so callers reach them directly instead of looking each one up by id.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.prilenia.base.views.RegularTextView;

public abstract class ActionItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView centerIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final RegularTextView label;

  @NonNull
  public final LinearLayout container;

  protected ActionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, ImageView centerIcon, ImageView rightIcon, RegularTextView label,
      LinearLayout container) {
    // The base constructor runs first with the binding component, root view and observed field
    // count; only then are the view fields assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.centerIcon = centerIcon;
    this.rightIcon = rightIcon;
    this.label = label;
    this.container = container;
  }
}
