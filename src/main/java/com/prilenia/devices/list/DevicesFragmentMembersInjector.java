/*
 * Dagger members injector for DevicesFragment. injectMembers does nothing, so the fragment
 * receives its view-model factory only through the static injectViewModel.
 */
package com.prilenia.devices.list;

import dagger.MembersInjector;

public final class DevicesFragmentMembersInjector implements MembersInjector<DevicesFragment> {
  @Override
  public void injectMembers(DevicesFragment instance) {
    // injection goes through the static methods below
  }

  public static void injectViewModel(DevicesFragment instance,
      DevicesViewModelFactory viewModel) {
    instance.devicesViewModelFactory = viewModel;
  }
}
