/*
 * Holds the views of a toolbar layout: a back icon, a cancel text, a separator, a title text and
 * the Toolbar itself. It has no model variable, so callers fill these views directly.
 * SceneDeviceActionFragmentBinding includes it and registers it as a child binding.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {
  public final ImageView backIv;

  public final TextView cancelTv;

  public final View separator;

  public final TextView titleTV;

  public final Toolbar toolbar;

  protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, TextView cancelTv, View separator, TextView titleTV,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.cancelTv = cancelTv;
    this.separator = separator;
    this.titleTV = titleTV;
    this.toolbar = toolbar;
  }
}
