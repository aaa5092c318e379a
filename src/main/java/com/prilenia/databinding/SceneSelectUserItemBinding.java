/*
 * Binding for a scene user selection row with a ControlSwitch, a LinearLayout container and name
 * and detail texts, plus a SelectUserViewData model set through setUsersModel. Two static inflate
 * methods build it from the scene_select_user_item layout; the short one forwards to the
 * deprecated one with the default component.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;
import com.prilenia.uipro.common.views.ControlSwitch;
import com.prilenia.uipro.scenes.editor.users.SelectUserViewData;

public abstract class SceneSelectUserItemBinding extends ViewDataBinding {
  @Bindable
  protected SelectUserViewData mUsersModel;

  @NonNull
  public final ControlSwitch controlSwitch;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView detailText;

  /**
   * Views are passed in switch, container, name, detail order.
   */
  protected SceneSelectUserItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ControlSwitch controlSwitch, LinearLayout container, TextView nameText,
      TextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controlSwitch = controlSwitch;
    this.container = container;
    this.nameText = nameText;
    this.detailText = detailText;
  }

  public abstract void setUsersModel(@Nullable SelectUserViewData usersModel);

  @NonNull
  public static SceneSelectUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil.getDefaultComponent(), which is null unless the app has set a
    // default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SceneSelectUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the caller adds the
    // view itself; root may also be null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.scene_select_user_item, root, attachToRoot, component)
      ;
  }
}
