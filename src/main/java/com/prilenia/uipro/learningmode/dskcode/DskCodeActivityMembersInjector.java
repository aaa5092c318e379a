/*
 * Hands a DskCodeViewModelFactory to a DskCodeActivity by writing its viewModelFactory field from
 * the static method, while injectMembers leaves the instance as it is.
 */
package com.prilenia.uipro.learningmode.dskcode;

import dagger.MembersInjector;

public final class DskCodeActivityMembersInjector implements MembersInjector<DskCodeActivity> {
    @Override
    public void injectMembers(DskCodeActivity instance) {
        // injection goes through the static methods below
    }

  public static void injectViewModelFactory(DskCodeActivity instance, DskCodeViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
