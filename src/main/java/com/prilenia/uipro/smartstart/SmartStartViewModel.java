package com.prilenia.uipro.smartstart;

import android.app.Application;

import androidx.lifecycle.t;

import com.prilenia.viewmodel.DoorbellViewModel;

/**
 * Holds the loading flag for the Smart Start screen on top of DoorbellViewModel.
 */
public final class SmartStartViewModel extends DoorbellViewModel {

  /**
   * Starts as false so observers see "not loading" before any request runs.
   */
  private final t<Boolean> loading = new t<>(false);

  public SmartStartViewModel(Application application) {
    super(application);
  }

  public final t<Boolean> getLoading() {
    return loading;
  }

  public final void setLoading(boolean loading) {
    this.loading.n(loading);
  }

}
