/*
 * Typed view holder for the code_blocks_layout resource, exposing eight of its TextViews as final
 * fields with no layout variable declared. Instances come from inflate, which forwards the layout
 * id to ViewDataBinding.inflateInternal and returns a concrete subclass, since this class is
 * abstract.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;

public abstract class CodeBlocksLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView valueText;

  /**
   * Each TextView argument is stored under the field of the same name, in the same order as the
   * parameters. The super call must come first and receives the root view and the count of
   * observable local fields.
   */
  protected CodeBlocksLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateText, TextView descriptionText, TextView nameText, TextView statusText,
      TextView timeText, TextView typeText, TextView unitText, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateText = dateText;
    this.descriptionText = descriptionText;
    this.nameText = nameText;
    this.statusText = statusText;
    this.timeText = timeText;
    this.typeText = typeText;
    this.unitText = unitText;
    this.valueText = valueText;
  }

  @NonNull
  public static CodeBlocksLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument inflate with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CodeBlocksLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root. With false the caller must attach the
    // returned binding's root itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.code_blocks_layout, root, attachToRoot, component);
  }
}
