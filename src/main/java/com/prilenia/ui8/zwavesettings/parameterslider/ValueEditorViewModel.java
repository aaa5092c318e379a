/*
 * Holds the text a value editor shows: the range's start and end labels and the raw value, each as
 * a string in LiveData. The setters post, so they may run on any thread and observers receive the
 * values later on the main thread.
 */
package com.prilenia.ui8.zwavesettings.parameterslider;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.prilenia.viewmodel.DoorbellViewModel;

public final class ValueEditorViewModel extends DoorbellViewModel {
  private final MutableLiveData<String> endValue;

  private final MutableLiveData<String> rawValue;

  private final MutableLiveData<String> startValue;

  public final MutableLiveData<String> getEndValue() {
    return this.endValue;
  }

  public final MutableLiveData<String> getRawValue() {
    return this.rawValue;
  }

  public final MutableLiveData<String> getStartValue() {
    return this.startValue;
  }

  public final void setRange(int start, int end) {
    // Example: setRange(0, 255) publishes "0" as the start and "255" as the end.
    this.startValue.postValue(String.valueOf(start));
    this.endValue.postValue(String.valueOf(end));
  }

  public final void setRawValue(String value) {
    this.rawValue.postValue(value);
  }

  public ValueEditorViewModel(Application application) {
    super(application);
    this.startValue = new MutableLiveData<>();
    this.endValue = new MutableLiveData<>();
    this.rawValue = new MutableLiveData<>();
  }
}
