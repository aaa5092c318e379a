package com.prilenia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Included into other layouts. A parent registers it with setContainedBinding, so it is rebound
 * together with that parent.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
  public final ImageView navigationIcon;

  public final TextView titleText;

  public final TextView subtitleText;

  protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView navigationIcon, TextView titleText, View toolbarBorder, TextView subtitleText,
      Toolbar toolbarLayout) {
    // Only navigationIcon, titleText and subtitleText are exposed. The border and toolbar views
    // are not.
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationIcon = navigationIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
