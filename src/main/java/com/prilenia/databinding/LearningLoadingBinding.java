/*
 * Binds a loading layout to a LearningModeLoadingViewModel. The layout holds a cancel button,
 * title, message and status texts, and an included SceneItemBinding header. The exposed views are
 * final fields set in the constructor. setViewModel is left to a subclass.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.prilenia.uipro.learningmode.loading.LearningModeLoadingViewModel;

public abstract class LearningLoadingBinding extends ViewDataBinding {
  public final Button cancelButton;

  public final TextView titleText;

  public final TextView messageText;

  public final TextView statusText;

  public final SceneItemBinding includedHeader;

  protected LearningModeLoadingViewModel mViewModel;

  protected LearningLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, Button cancelButton, TextView titleText, TextView descriptionText,
      TextView messageText, Guideline spacer, TextView statusText,
      ProgressBar statusSpinner, View behind, SceneItemBinding includedHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.titleText = titleText;
    this.messageText = messageText;
    this.statusText = statusText;
    this.includedHeader = includedHeader;
    // Links the header as a child so it executes pending bindings together with this one. The call
    // depends on includedHeader being assigned first.
    setContainedBinding(this.includedHeader);
  }

  public abstract void setViewModel(LearningModeLoadingViewModel viewModel);
}
