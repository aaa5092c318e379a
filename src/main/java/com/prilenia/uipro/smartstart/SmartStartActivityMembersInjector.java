package com.prilenia.uipro.smartstart;

/**
 * Members injector for SmartStartActivity; it only fills the view model factory field.
 */
public final class SmartStartActivityMembersInjector implements g.a<SmartStartActivity> {
  public static void injectViewModelProvider(SmartStartActivity instance,
      SmartStartViewModelProvider viewModelProvider) {
    // Writes the field directly, so viewModelFactory must stay non-private and visible from this
    // package.
    instance.viewModelFactory = viewModelProvider;
  }
}
