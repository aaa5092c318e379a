/*
 * Abstract data-binding base for an icon-and-label layout whose icon is positioned by two
 * guidelines.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class GuidelineImageBinding extends ViewDataBinding {
  public final ImageView icon;

  public final TextView label;

  /**
   * The two guidelines are accepted but not kept, so only the icon and the label are reachable.
   */
  protected GuidelineImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, Guideline iconTopGuideline, Guideline iconBottomGuideline, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.label = label;
  }
}
