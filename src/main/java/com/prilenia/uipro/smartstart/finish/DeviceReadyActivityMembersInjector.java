package com.prilenia.uipro.smartstart.finish;

/**
 * Members injector for DeviceReadyActivity; it only fills the view model factory field.
 */
public final class DeviceReadyActivityMembersInjector implements g.a<DeviceReadyActivity> {
  public static void injectViewModelProvider(DeviceReadyActivity instance,
      DeviceReadyViewModelProvider viewModelProvider) {
    // Writes the field directly, so viewModelFactory must stay non-private and visible from this
    // package.
    instance.viewModelFactory = viewModelProvider;
  }
}
