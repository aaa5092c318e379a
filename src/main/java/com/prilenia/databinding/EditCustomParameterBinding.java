/*
 * Abstract data-binding base for editing a custom parameter, exposing the root layout, icons,
 * three text fields, a save button and an included toolbar binding, with a ParameterEditViewModel
 * set through setViewModel.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.zwavesettings.editcustomparameter.ParameterEditViewModel;

public abstract class EditCustomParameterBinding extends ViewDataBinding {
  public final LinearLayout root;

  public final ImageView iconImage;

  public final EditText parameterNameET;

  public final ImageView clearIcon;

  public final EditText desiredValueET;

  public final EditText parameterIdET;

  public final Button saveButton;

  public final SceneItemBinding includedToolbar;

  protected ParameterEditViewModel viewModel;

  /**
   * The scroll view and toolbar title are accepted but not stored, so only the listed fields can
   * be reached from this binding.
   */
  protected EditCustomParameterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, ImageView iconImage, EditText parameterNameET, ImageView clearIcon,
      EditText desiredValueET, EditText parameterIdET, Button saveButton, ScrollView scrollView,
      TextView toolbarTitle, SceneItemBinding includedToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.iconImage = iconImage;
    this.parameterNameET = parameterNameET;
    this.clearIcon = clearIcon;
    this.desiredValueET = desiredValueET;
    this.parameterIdET = parameterIdET;
    this.saveButton = saveButton;
    this.includedToolbar = includedToolbar;
    // Makes the included toolbar binding a child of this one, so executing this binding's pending
    // work also runs the toolbar's.
    setContainedBinding(this.includedToolbar);
  }

  public abstract void setViewModel(ParameterEditViewModel viewModel);
}
