/*
 * Bindable state for one row of the mood list: an observable title, selected and enabled flags,
 * the mood shown, and the listener that row events for that mood go to.
 */
package com.prilenia.ui8.devices.moodsList;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.prilenia.support.ResultListener;

public class MoodItemViewModel
{
  public final ObservableField<String> title = new ObservableField<>("");
  public final ObservableBoolean selected = new ObservableBoolean(false);
  public final ObservableBoolean enabled = new ObservableBoolean(true);
  public final Mood mood;
  public final ResultListener<Mood> listener;

  public MoodItemViewModel(String title, Mood mood, ResultListener<Mood> listener, boolean selected, boolean enabled)
  {
    this.title.set(title);
    this.mood = mood;
    this.selected.set(selected);
    this.enabled.set(enabled);
    this.listener = listener;
  }
}
