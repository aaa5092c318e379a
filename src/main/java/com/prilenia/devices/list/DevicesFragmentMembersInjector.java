package com.prilenia.devices.list;

public final class DevicesFragmentMembersInjector implements g.a<DevicesFragment> {
  /**
   * Writes the field directly. The fragment's factory stays unset until this runs.
   */
  public static void injectViewModel(DevicesFragment instance,
      DevicesViewModelFactory viewModel) {
    instance.devicesViewModelFactory = viewModel;
  }
}
