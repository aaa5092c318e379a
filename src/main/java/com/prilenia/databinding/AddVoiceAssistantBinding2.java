/*
 * Abstract data-binding base for a voice-assistant list item that exposes its icon view and holds
 * an AddVoiceAssistantItemViewModel field.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.voiceassistants.addvoiceassistant.AddVoiceAssistantItemViewModel;

public abstract class AddVoiceAssistantBinding2 extends ViewDataBinding {
  public final ImageView assistantIcon;

  protected AddVoiceAssistantItemViewModel viewModel;

  protected AddVoiceAssistantBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView assistantIcon) {
    // The local field count sizes the base class's observer slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.assistantIcon = assistantIcon;
  }
}
