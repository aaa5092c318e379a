/*
 * Sets the view-model factory on a DeviceReadyActivity by storing a DeviceReadyViewModelProvider
 * in its viewModelFactory field, which the activity uses to get its view model.
 */
package com.prilenia.uipro.smartstart.finish;

import dagger.MembersInjector;

public final class DeviceReadyActivityMembersInjector implements MembersInjector<DeviceReadyActivity> {
    @Override
    public void injectMembers(DeviceReadyActivity instance) {
        // injection goes through the static methods below
    }

  public static void injectViewModelProvider(DeviceReadyActivity instance,
      DeviceReadyViewModelProvider viewModelProvider) {
    instance.viewModelFactory = viewModelProvider;
  }
}
