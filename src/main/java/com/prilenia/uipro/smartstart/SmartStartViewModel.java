/*
 * Holds a single observable loading flag for the smart-start screen, which starts as false so
 * observers get a defined value right away.
 */
package com.prilenia.uipro.smartstart;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.prilenia.viewmodel.DoorbellViewModel;

public final class SmartStartViewModel extends DoorbellViewModel {

  private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);

  public SmartStartViewModel(Application application) {
    super(application);
  }

  public final MutableLiveData<Boolean> getLoading() {
    return loading;
  }

  /**
   * LiveData.setValue must run on the main thread, so callers on other threads need to switch
   * threads before calling this.
   */
  public final void setLoading(boolean loading) {
    this.loading.setValue(loading);
  }

}
