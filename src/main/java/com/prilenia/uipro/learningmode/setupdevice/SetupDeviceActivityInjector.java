/*
 * Sets the activity's view-model factory field, and injectMembers leaves the instance untouched,
 * so the factory reaches the activity only through injectViewModelFactory.
 */
package com.prilenia.uipro.learningmode.setupdevice;

import dagger.MembersInjector;

public final class SetupDeviceActivityInjector implements MembersInjector<SetupSecondaryDeviceActivity> {
  @Override
  public void injectMembers(SetupSecondaryDeviceActivity instance) {
    // injection goes through the static methods below
  }

  public static void injectViewModelFactory(SetupSecondaryDeviceActivity instance,
      SetupDeviceViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
