/*
 * Hands an IncludingControllerViewModelFactory to an IncludingControllerActivity by writing its
 * viewModelFactory field from the static method; injectMembers leaves the instance as it is.
 */
package com.prilenia.uipro.learningmode.includingcontroller;

import dagger.MembersInjector;

public final class IncludingControllerActivityMembersInjector implements
    MembersInjector<IncludingControllerActivity> {
  @Override
  public void injectMembers(IncludingControllerActivity instance) {
    // injection goes through the static methods below
  }

  public static void injectViewModelFactory(IncludingControllerActivity instance,
      IncludingControllerViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
