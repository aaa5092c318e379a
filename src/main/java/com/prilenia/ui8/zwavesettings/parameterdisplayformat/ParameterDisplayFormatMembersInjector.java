package com.prilenia.ui8.zwavesettings.parameterdisplayformat;

/**
 * Assigns the factory straight into the activity field, so that field has to stay reachable from
 * this package.
 */
public final class ParameterDisplayFormatMembersInjector implements g.a<ParameterDisplayFormatActivity> {
  /**
   * Called with an activity instance and the factory to hand it.
   */
  public static void injectViewModelFactory(ParameterDisplayFormatActivity instance,
      ParameterDisplayFormatViewModelProvider viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
