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
  public final RegularTextView titleText;

  public final LinearLayout container;

  public final ImageView icon;

  public final BoldTextView subtitleText;

  /**
   * Of the views passed in, only the title, container, icon and subtitle are kept. The extra image
   * views, button and layouts are not reachable from this binding.
   */
  protected TextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RegularTextView titleText, LinearLayout container, ImageView icon, ImageView imageView,
      ImageView imageView2, LinearLayout linearLayout, ImageButton imageButton,
      ConstraintLayout constraintLayout, BoldTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.container = container;
    this.icon = icon;
    this.subtitleText = subtitleText;
  }
}
