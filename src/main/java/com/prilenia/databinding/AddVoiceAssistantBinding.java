/*
 * Declares the binding for a screen that holds a RecyclerView of voice assistants. It keeps that
 * list as a public field and leaves the setters for the list bindings and the click presenter
 * abstract.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prilenia.ui8.voiceassistants.addvoiceassistant.AddVoiceAssistantListBindings;
import com.prilenia.ui8.voiceassistants.addvoiceassistant.AddVoiceAssistantPresenter;

public abstract class AddVoiceAssistantBinding extends ViewDataBinding {
  public final RecyclerView assistantList;

  /**
   * Nothing here assigns this field, because setClickHandler is left abstract.
   */
  protected AddVoiceAssistantPresenter mClickHandler;

  protected AddVoiceAssistantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView assistantList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assistantList = assistantList;
  }

  public abstract void setVoiceAssistantViewModel(
      AddVoiceAssistantListBindings voiceAssistantViewModel);

  public abstract void setClickHandler(AddVoiceAssistantPresenter clickHandler);
}
