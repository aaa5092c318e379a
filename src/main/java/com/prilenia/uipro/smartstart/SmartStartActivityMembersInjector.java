/*
 * Sets the view-model factory on a SmartStartActivity by writing a SmartStartViewModelProvider
 * into its viewModelFactory field, which the activity then uses to obtain its view model.
 */
package com.prilenia.uipro.smartstart;

import dagger.MembersInjector;

public final class SmartStartActivityMembersInjector implements MembersInjector<SmartStartActivity> {
    @Override
    public void injectMembers(SmartStartActivity instance) {
        // injection goes through the static methods below
    }

  public static void injectViewModelProvider(SmartStartActivity instance,
      SmartStartViewModelProvider viewModelProvider) {
    instance.viewModelFactory = viewModelProvider;
  }
}
