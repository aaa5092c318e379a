/*
 * Bindable state for the speech screen: the mic icon drawable, starting at the default mic image,
 * and the displayed text, starting empty; each getter returns the same observable instance.
 */
package com.prilenia.ui8.speechtotext;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.homeautomation.signature.R;

public final class SpeechViewModel {
  private final ObservableInt micIcon = new ObservableInt(R.drawable.camera_mic_default);
  private final ObservableField<String> text = new ObservableField("");

  public final ObservableInt getMicIcon() {
    return this.micIcon;
  }

  public final ObservableField<String> getText() {
    return this.text;
  }

}
