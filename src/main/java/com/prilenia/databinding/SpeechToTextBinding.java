/*
 * Binds a message input and a send button to two variables. setViewModel takes a SpeechViewModel,
 * and setHandler takes a SpeechToTextPresenter. The setter names differ from the fields
 * mSpeechViewModel and mSpeechHandler. Both setters are abstract, so the subclass decides what
 * each one assigns.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.speechtotext.SpeechToTextPresenter;
import com.prilenia.ui8.speechtotext.SpeechViewModel;

public abstract class SpeechToTextBinding extends ViewDataBinding {
  public final Button sendButton;

  public final EditText messageInput;

  protected SpeechViewModel mSpeechViewModel;

  protected SpeechToTextPresenter mSpeechHandler;

  protected SpeechToTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout messageLayout, Button sendButton, EditText messageInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sendButton = sendButton;
    this.messageInput = messageInput;
  }

  public abstract void setViewModel(SpeechViewModel viewModel);

  public abstract void setHandler(SpeechToTextPresenter handler);
}
