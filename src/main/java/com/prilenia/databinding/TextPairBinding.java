/*
 * Abstract binding exposing a primary and a secondary TextView and a LinearLayout, with no layout
 * variable.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout searchingLayout;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  /**
   * Parameter order differs from field declaration order; each argument is stored under the field
   * of the same name.
   */
  protected TextPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView primaryText, TextView secondaryText, LinearLayout searchingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.searchingLayout = searchingLayout;
  }
}
