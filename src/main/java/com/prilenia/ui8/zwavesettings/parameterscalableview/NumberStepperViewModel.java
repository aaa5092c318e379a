/*
 * Backs a number stepper for an integer device setting, and bindSetting must run first. It reads
 * the label, the scale symbol, the bounds and a starting value, and rejects settings that lack
 * either bound. decrement and increment then parse currentValue, move it by step within the bounds
 * and write it back as text.
 */
package com.prilenia.ui8.zwavesettings.parameterscalableview;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.homeautomation.signature.R;
import com.prilenia.ui8.zwavesettings.extensions.DeviceSettingExtensionsKt;
import com.prilenia.viewmodel.DoorbellViewModel;
import com.lordemex.data.ezlo.hub.nma.models.pojo.DeviceSetting;

public final class NumberStepperViewModel extends DoorbellViewModel {
  private final MutableLiveData<String> title;

  private final ObservableField<String> currentValue;

  private final MutableLiveData<String> description;

  public final MutableLiveData<String> getTitle() {
    return this.title;
  }

  public final ObservableField<String> getCurrentValue() {
    return this.currentValue;
  }

  public final MutableLiveData<String> getDescription() {
    return this.description;
  }

  private int minValue;

  private int maxValue;

  /**
   * Fixed at 1 by the constructor; nothing shown changes it.
   */
  private int step;

  public final void bindSetting(DeviceSetting deviceSetting) {
    // Both bounds are required; otherwise nothing is bound and the bad data packet message is
    // shown.
    if (deviceSetting.getValueMin() != null && deviceSetting.getValueMax() != null) {
      this.title.postValue(deviceSetting.getLabel().text);

      // The description is the scale symbol string, or the unknown string for any other scale.
      String temp = getAppString(DeviceSettingExtensionsKt.getScaleSymbolRes(deviceSetting));
      this.description.postValue(temp);

      Integer limit = deviceSetting.getValueMin();

      int minimum;
      if(limit != null) {
        minimum = limit.intValue() ;
      } else {
        minimum = 0;
      }

      this.minValue = minimum;
      limit = deviceSetting.getValueMax();

      int maximum;
      if(limit != null) {
        maximum = limit.intValue() ;
      } else {
        maximum = 0;
      }

      this.maxValue = maximum;

      // Use the current value if it is an integer, else the default value, else 0.
      Object rawValue = deviceSetting.getValue();
      int value;
      boolean isInteger = rawValue instanceof Integer;
      Object defaultValue = null;

      if(!isInteger) {
        rawValue = null;
      }
      Integer current = (Integer)rawValue;

      // Example: a String value is dropped; with a default of 3 the stepper starts at "3", and
      // with no Integer default it starts at "0".
      if(current == null) {
        rawValue = deviceSetting.getValueDefault();

        if(rawValue instanceof Integer) {
          defaultValue = rawValue;
        }
        current = (Integer)defaultValue;
      }

      if(current != null) {
        value = current.intValue() ;
      } else {
        value = 0;
      }

      // currentValue is set directly while title and description are posted, so the number appears
      // first and the labels follow on the main thread.
      this.currentValue.set(String.valueOf(value));
    } else {
      this.showMessage(R.string.bad_data_packet);
    }
  }

  public final void decrement() {
    if (this.currentValue.get() == null) {
      return;
    }
    Integer parsed = Integer.valueOf(String.valueOf(this.currentValue.get()));
    int value = (parsed).intValue();
    // The bound is checked before stepping: with min 0 a value of 1 becomes 0, then further calls
    // leave it at 0.
    if (value > this.minValue) {
      value -= this.step;
      this.currentValue.set((String.valueOf(value)));
    }
  }

  public final void increment() {
    if (this.currentValue.get() == null) {
      return;
    }
    Integer parsed = Integer.valueOf(String.valueOf(this.currentValue.get()));
    int value = (parsed).intValue();
    // With max 10 a value of 9 steps to 10, and further calls do nothing.
    if (value < this.maxValue) {
      value += this.step;
      this.currentValue.set((String.valueOf(value)));
    }
  }

  public NumberStepperViewModel(Application application) {
    super(application);
    this.title = new MutableLiveData<>();
    new MutableLiveData<>();
    this.currentValue= new ObservableField<>();
    this.description = new MutableLiveData<>();
    this.step = 1;
  }
}
