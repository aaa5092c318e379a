/*
 * Typed view holder for the scene_details_fragment layout. It exposes two RecyclerViews, several
 * section layouts, title and subtitle texts, the name field, the save button and an included
 * toolbar, and declares an abstract setViewModel for a SceneDetailsViewModel. inflate builds it
 * with no parent through ViewDataBinding.inflateInternal and returns a concrete subclass. The
 * toolbar's own binding is linked as a child so it is refreshed with this one.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prilenia.uipro.scenes.details.SceneDetailsViewModel;

public abstract class SceneDetailsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView actionRv;

  @NonNull
  public final RecyclerView activationRv;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView relationTypeText;

  @NonNull
  public final LinearLayout conditionLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final ToolbarBinding sceneToolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout triggerLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * Protected so the concrete subclass can keep the scene details view model; the setter declared
   * here is abstract and accepts null.
   */
  protected SceneDetailsViewModel mSceneDetailsViewModel;

  /**
   * Only fifteen of the arguments become fields. The rest, such as actionsContainer, footerText,
   * messageText and validationText, are accepted and dropped, so those views are reachable only
   * through the view tree.
   */
  protected SceneDetailsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionsContainer, LinearLayout actionsHeader, RecyclerView actionRv,
      TextView actionsTitle, LinearLayout addActionLayout, LinearLayout addTriggerLayout,
      RecyclerView activationRv, TextView addTriggerText, LinearLayout buttonsLayout,
      LinearLayout actionLayout, TextView subtitleText, TextView relationTypeText, LinearLayout conditionLayout,
      LinearLayout contentLayout, LinearLayout footerLayout, TextView footerText, TextView messageText,
      ImageView progressIcon, LinearLayout progressLayout, TextView progressText,
      LinearLayout refreshLayout, Button saveButton, EditText nameEdit, ImageView sceneIcon,
      LinearLayout sceneNameLayout, ToolbarBinding sceneToolbar, TextView titleText,
      LinearLayout triggerLayout, LinearLayout emptyLayout, TextView validationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionRv = actionRv;
    this.activationRv = activationRv;
    this.actionLayout = actionLayout;
    this.subtitleText = subtitleText;
    this.relationTypeText = relationTypeText;
    this.conditionLayout = conditionLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.progressLayout = progressLayout;
    this.saveButton = saveButton;
    this.nameEdit = nameEdit;
    this.sceneToolbar = sceneToolbar;
    // Links the included sceneToolbar as a child binding, so its pending bindings run with this
    // binding's pass. sceneToolbar must be assigned before this call.
    setContainedBinding(sceneToolbar);
    this.titleText = titleText;
    this.triggerLayout = triggerLayout;
    this.emptyLayout = emptyLayout;
  }

  public abstract void setViewModel(@Nullable SceneDetailsViewModel viewModel);

  @NonNull
  public static SceneDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SceneDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is detached and the
    // layout_ attributes on the XML root are not turned into layout parameters until the caller
    // attaches it.
    return ViewDataBinding.inflateInternal(inflater, com.homeautomation.signature.R.layout.scene_details_fragment, null, false, component);
  }
}
