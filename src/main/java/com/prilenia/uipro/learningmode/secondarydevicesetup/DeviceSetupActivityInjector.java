package com.prilenia.uipro.learningmode.secondarydevicesetup;

import dagger.MembersInjector;

public final class DeviceSetupActivityInjector implements MembersInjector<DeviceSetupActivity> {
  /**
   * Writes the field directly, so viewModelFactory must stay non-private on DeviceSetupActivity.
   */
  public static void injectViewModelFactory(DeviceSetupActivity instance,
      DeviceSetupViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
