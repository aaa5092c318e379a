/*
 * Binding for one event type list item that keeps the name text, icon and description text. It
 * takes an EventViewData through an abstract setter, and its inflate helpers load
 * event_type_item_layout.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;
import com.prilenia.uipro.scenes.editor.event.data.EventViewData;

public abstract class EventTypeItemBinding extends ViewDataBinding {
  public final TextView nameText;

  public final ImageView icon;

  public final TextView descriptionText;

  /**
   * Unlike the m-prefixed slots in the other bindings, this field is named eventViewData.
   */
  protected EventViewData eventViewData;

  protected EventTypeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, ImageView icon, Guideline guideline, ImageView imageView,
      TextView descriptionText) {
    // The Guideline and the second ImageView arguments are not kept.
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.icon = icon;
    this.descriptionText = descriptionText;
  }

  public abstract void setEventViewData(EventViewData eventViewData);

  public static EventTypeItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil. Whether the result attaches to root depends
    // on attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EventTypeItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.event_type_item_layout, root, attachToRoot, component);
  }
}
