/*
 * Sets the view-model factory on a SmartStartListFragment by storing a
 * SmartStartListViewModelProvider in its viewModelFactory field, which the fragment uses to get
 * its list view model.
 */
package com.prilenia.uipro.smartstart.list;

import dagger.MembersInjector;

public final class SmartStartListFragmentMembersInjector implements MembersInjector<SmartStartListFragment> {
    @Override
    public void injectMembers(SmartStartListFragment instance) {
        // injection goes through the static methods below
    }

  public static void injectViewModelProvider(SmartStartListFragment instance,
      SmartStartListViewModelProvider viewModelProvider) {
    instance.viewModelFactory = viewModelProvider;
  }
}
