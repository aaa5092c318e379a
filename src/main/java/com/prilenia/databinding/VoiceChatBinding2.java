/*
 * Holds the text view of a voice chat layout and declares the VoiChatViewData variable that a
 * subclass binds.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.voichat.VoiChatViewData;

/**
 * Binding for a single text view backed by VoiChatViewData.
 */
public abstract class VoiceChatBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView text;

  @Bindable
  protected VoiChatViewData mViewModel;

  protected VoiceChatBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvNoApiFound) {
    super(_bindingComponent, _root, _localFieldCount);
    // The text field is filled from the tvNoApiFound parameter.
    this.text = tvNoApiFound;
  }

  public abstract void setViewModel(@Nullable VoiChatViewData viewModel);
}
