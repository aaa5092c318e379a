/*
 * Sets the activity's view-model factory field, and injectMembers leaves the instance untouched,
 * so the factory reaches the activity only through injectViewModelFactory.
 */
package com.prilenia.uipro.learningmode.secondarydevicesetup;

import dagger.MembersInjector;

public final class DeviceSetupActivityInjector implements MembersInjector<DeviceSetupActivity> {
  @Override
  public void injectMembers(DeviceSetupActivity instance) {
    // injection goes through the static methods below
  }

  public static void injectViewModelFactory(DeviceSetupActivity instance,
      DeviceSetupViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
