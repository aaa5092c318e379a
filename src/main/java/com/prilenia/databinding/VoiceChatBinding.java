/*
 * Gives the screen's controller direct references to the input field, the two buttons, the message
 * list and the waveform view. The VoiChatViewModel is bound in mChat and read by the layout.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prilenia.base.views.WaveFormView;
import com.prilenia.ui8.voichat.VoiChatViewModel;

/**
 * Holds the chat chatET, send and mic buttons, the message list and the waveform. setChat supplies
 * the VoiChatViewModel the layout reads and accepts null.
 */
public abstract class VoiceChatBinding extends ViewDataBinding {
  @NonNull
  public final EditText chatET;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final ImageButton micButton;

  @NonNull
  public final RecyclerView voiChatRV;

  @NonNull
  public final WaveFormView waveForm;

  /**
   * Protected and bindable; the layout's expressions read the chat model from here once a subclass
   * assigns it.
   */
  @Bindable
  protected VoiChatViewModel mChat;

  /**
   * The RelativeLayout footer is accepted but not stored, so it can only be reached through the
   * root view.
   */
  protected VoiceChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout footer, EditText chatET, Button sendButton, ImageButton micButton,
      RecyclerView voiChatRV, WaveFormView waveForm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatET = chatET;
    this.sendButton = sendButton;
    this.micButton = micButton;
    this.voiChatRV = voiChatRV;
    this.waveForm = waveForm;
  }

  public abstract void setChat(@Nullable VoiChatViewModel chat);
}
