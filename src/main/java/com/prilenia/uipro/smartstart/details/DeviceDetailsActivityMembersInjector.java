/*
 * Sets the view-model factory on a DeviceDetailsActivity by storing a
 * DeviceDetailsViewModelProvider in its viewModelFactory field, and the activity obtains
 * DeviceDetailsViewModel through that field.
 */
package com.prilenia.uipro.smartstart.details;

import dagger.MembersInjector;

public final class DeviceDetailsActivityMembersInjector implements MembersInjector<DeviceDetailsActivity> {
    @Override
    public void injectMembers(DeviceDetailsActivity instance) {
        // injection goes through the static methods below
    }

  public static void injectViewModelProvider(DeviceDetailsActivity instance,
      DeviceDetailsViewModelProvider viewModelProvider) {
    instance.viewModelFactory = viewModelProvider;
  }
}
