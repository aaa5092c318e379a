package com.prilenia.uipro.learningmode.includingcontroller;

public final class IncludingControllerActivityMembersInjector implements
    g.a<IncludingControllerActivity> {
  /**
   * Assigns the field directly, so the activity's viewModelFactory field must stay reachable from
   * this package.
   */
  public static void injectViewModelFactory(IncludingControllerActivity instance,
      IncludingControllerViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
