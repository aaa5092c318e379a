/*
 * Binding for a text item row with no variables. It keeps its container, three button-named views,
 * an action ImageButton and a bold title as public fields.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.prilenia.base.views.BoldTextView;
import com.prilenia.base.views.RegularTextView;

public abstract class TextItemBinding extends ViewDataBinding {
  /**
   * This field is typed as a RegularTextView, while firstButton and thirdButton are ImageViews.
   */
  public final RegularTextView fourthButton;

  public final LinearLayout container;

  public final ImageView firstButton;

  public final ImageView thirdButton;

  public final ImageButton actionButton;

  public final BoldTextView title;

  /**
   * The first image view and the inner layouts passed in are not kept.
   */
  protected TextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RegularTextView fourthButton, LinearLayout container, ImageView firstButton, ImageView imageView,
      ImageView thirdButton, LinearLayout linearLayout, ImageButton actionButton,
      ConstraintLayout constraintLayout, BoldTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    // The constructor does not keep the argument named imageView, the LinearLayout or the
    // ConstraintLayout.
    this.fourthButton = fourthButton;
    this.container = container;
    this.firstButton = firstButton;
    this.thirdButton = thirdButton;
    this.actionButton = actionButton;
    this.title = title;
  }
}
