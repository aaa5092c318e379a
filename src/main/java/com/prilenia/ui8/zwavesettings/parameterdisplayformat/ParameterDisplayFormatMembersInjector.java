/*
 * Injects the view model factory into a ParameterDisplayFormatActivity: the static
 * injectViewModelFactory writes the activity's viewModelFactory field directly, so that field
 * cannot be private.
 */
package com.prilenia.ui8.zwavesettings.parameterdisplayformat;

import dagger.MembersInjector;

public final class ParameterDisplayFormatMembersInjector implements MembersInjector<ParameterDisplayFormatActivity> {
  @Override
  public void injectMembers(ParameterDisplayFormatActivity instance) {
    // injection goes through the static methods below
  }

  public static void injectViewModelFactory(ParameterDisplayFormatActivity instance,
      ParameterDisplayFormatViewModelProvider viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
