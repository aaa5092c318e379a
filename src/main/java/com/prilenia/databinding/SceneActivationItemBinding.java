/*
 * Binding for a scene activation item with an icon, an arrow, title and subtitle texts and a
 * LinearLayout container, plus an ActivationItem model set through setActivationModel. Static
 * inflate methods build it from the scene_details_activation_item layout; the three-argument form
 * forwards to the deprecated four-argument one.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;
import com.prilenia.uipro.scenes.details.data.ActivationItem;

public abstract class SceneActivationItemBinding extends ViewDataBinding {
  @Bindable
  protected ActivationItem mActivationModel;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * The constructor also takes an imageView argument between titleText and subtitleText, so the
   * subtitle is the sixth view argument.
   */
  protected SceneActivationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, LinearLayout container, ImageView arrowView, TextView titleText,
      ImageView imageView, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.container = container;
    this.arrowView = arrowView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setActivationModel(@Nullable ActivationItem activationModel);

  @NonNull
  public static SceneActivationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so callers that manage no component can use this
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SceneActivationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaching it to root only when attachToRoot is true,
    // and returns the binding typed as this class through its generic return.
    return ViewDataBinding.inflateInternal(inflater, R.layout.scene_details_activation_item, root, attachToRoot, component)
      ;
  }
}
