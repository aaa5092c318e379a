/*
 * Typed view holder for the scene_selection_dialog_fragment layout. It exposes the dialog's outer
 * layout, a content frame, a title, a save button and an included toolbar whose ToolbarBinding is
 * linked as a child. It has no layout variable, and inflate builds it with no parent, returning a
 * concrete subclass.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;

public abstract class SceneSelectionDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button saveBtn;

  @NonNull
  public final FrameLayout contentFL;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final ToolbarBinding dialogToolbar;

  /**
   * All five view arguments are stored. Their order here differs from the field order, so match
   * them by name.
   */
  protected SceneSelectionDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dialogLayout, FrameLayout contentFL, ToolbarBinding dialogToolbar, Button saveBtn,
      TextView titleTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveBtn = saveBtn;
    this.contentFL = contentFL;
    this.titleTV = titleTV;
    this.dialogLayout = dialogLayout;
    this.dialogToolbar = dialogToolbar;
    // Registers the dialogToolbar include as a child binding, so its rebinds are driven by this binding.
    setContainedBinding(dialogToolbar);
  }

  @NonNull
  public static SceneSelectionDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SceneSelectionDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the caller must attach the returned root itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.scene_selection_dialog_fragment, null, false, component);
  }
}
