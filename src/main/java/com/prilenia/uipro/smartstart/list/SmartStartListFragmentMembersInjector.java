package com.prilenia.uipro.smartstart.list;

/**
 * Members injector for SmartStartListFragment; it only fills the view model factory field.
 */
public final class SmartStartListFragmentMembersInjector implements g.a<SmartStartListFragment> {
  public static void injectViewModelProvider(SmartStartListFragment instance,
      SmartStartListViewModelProvider viewModelProvider) {
    // Writes the field directly, so viewModelFactory must stay non-private and visible from this
    // package.
    instance.viewModelFactory = viewModelProvider;
  }
}
