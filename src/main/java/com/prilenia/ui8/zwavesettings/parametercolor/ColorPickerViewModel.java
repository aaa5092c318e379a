/*
 * Holds the chosen color as a string in LiveData. setColor posts the value, so it may be called
 * from any thread and observers receive it later on the main thread.
 */
package com.prilenia.ui8.zwavesettings.parametercolor;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.prilenia.viewmodel.DoorbellViewModel;

public final class ColorPickerViewModel extends DoorbellViewModel {
  private final MutableLiveData<String> color;

  public final MutableLiveData<String> getColor() {
    return this.color;
  }

  public final void setColor(String color) {
    this.color.postValue(color);
  }

  public ColorPickerViewModel(Application application) {
    super(application);
    this.color = new MutableLiveData<>();
  }
}
