/*
 * Holds a service icon, a divider and a name text, with a DescriptionItem kept in the protected
 * mViewModel field. It declares no setter or inflate helper. The model is set only by subclasses
 * or this package, and the views are reached through the public fields.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.services.details.description.DescriptionItem;

public abstract class ServiceDetailsBinding2 extends ViewDataBinding {
  public final ImageView serviceIcon;

  public final View divider;

  public final TextView nameText;

  protected DescriptionItem mViewModel;

  protected ServiceDetailsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView serviceIcon, View divider, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.serviceIcon = serviceIcon;
    this.divider = divider;
    this.nameText = nameText;
  }
}
