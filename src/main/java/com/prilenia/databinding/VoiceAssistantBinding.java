/*
 * Binding for one voice assistant row that keeps the title text, microphone image button and icon.
 * It also has a protected VoiceAssistantItem slot with no setter declared here.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.voiceassistants.VoiceAssistantItem;

public abstract class VoiceAssistantBinding extends ViewDataBinding {
  public final TextView title;

  public final ImageButton micButton;

  public final ImageView icon;

  protected VoiceAssistantItem mViewModel;

  protected VoiceAssistantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, ImageButton micButton, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.micButton = micButton;
    this.icon = icon;
  }
}
