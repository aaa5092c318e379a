package com.prilenia.uipro.smartstart.details;

/**
 * Members injector for DeviceDetailsActivity; it only fills the view model factory field.
 */
public final class DeviceDetailsActivityMembersInjector implements g.a<DeviceDetailsActivity> {
  public static void injectViewModelProvider(DeviceDetailsActivity instance,
      DeviceDetailsViewModelProvider viewModelProvider) {
    // Writes the field directly, so viewModelFactory must stay non-private and visible from this
    // package.
    instance.viewModelFactory = viewModelProvider;
  }
}
