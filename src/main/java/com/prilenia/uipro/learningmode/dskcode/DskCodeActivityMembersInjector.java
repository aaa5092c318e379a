package com.prilenia.uipro.learningmode.dskcode;

public final class DskCodeActivityMembersInjector implements g.a<DskCodeActivity> {
  /**
   * Assigns the field directly, so the activity's viewModelFactory field must stay visible within
   * this package.
   */
  public static void injectViewModelFactory(DskCodeActivity instance, DskCodeViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
