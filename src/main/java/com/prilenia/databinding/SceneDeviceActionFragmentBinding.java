/*
 * Binds a scene editor's device-action layout to a SceneDeviceActionViewModel. The layout holds an
 * action list, a delay picker, icon, title and thermostat views, a footer, a save button and an
 * included ToolbarBinding. Callers build it with inflate, which loads the layout without a parent,
 * then set the model through the subclass's setViewModel. The included toolbar is linked as a
 * child binding inside the constructor.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.prilenia.uipro.scenes.editor.action.common.view.DelayPicker;
import com.prilenia.uipro.scenes.editor.action.device.SceneDeviceActionViewModel;

public abstract class SceneDeviceActionFragmentBinding extends ViewDataBinding {
  public final RecyclerView actionsRv;

  public final DelayPicker delayPicker;

  public final ImageView iconIV;

  public final TextView title;

  public final Button saveButton;

  public final ToolbarBinding sceneToolbar;

  public final ImageView thermostatIV;

  public final TextView thermostatTV;

  public final TextView footer;

  /**
   * Protected and never assigned in this class. It stays null until a subclass or code in this
   * package fills it.
   */
  protected SceneDeviceActionViewModel viewModel;

  protected SceneDeviceActionFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView actionsRv, DelayPicker delayPicker, TextView daysLabel,
      ImageView iconIV, LinearLayout imageLayout, TextView title, Button saveButton, ToolbarBinding sceneToolbar,
      ImageView thermostatIV, TextView thermostatTV, TextView footer, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionsRv = actionsRv;
    this.delayPicker = delayPicker;
    this.iconIV = iconIV;
    this.title = title;
    this.saveButton = saveButton;
    this.sceneToolbar = sceneToolbar;
    // Registers the included sceneToolbar as a child binding, so pending bindings and the lifecycle
    // owner set on this binding reach it too. This call reads the field, so it must follow the
    // assignment above.
    setContainedBinding(this.sceneToolbar);
    this.thermostatIV = thermostatIV;
    this.thermostatTV = thermostatTV;
    this.footer = footer;
  }

  public abstract void setViewModel(SceneDeviceActionViewModel viewModel);

  public static SceneDeviceActionFragmentBinding inflate(LayoutInflater inflater) {
    // Supplies DataBindingUtil's default component, which makes this the plain entry point. The
    // overload that takes a component is deprecated.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SceneDeviceActionFragmentBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with attachToRoot false leaves the inflated root detached and without
    // parent-derived layout params. The caller must attach or return getRoot() itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.scene_device_action_fragment, null, false, component);
  }
}
