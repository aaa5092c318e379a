package com.prilenia.ui8.zwavesettings.statusinfo;

/**
 * Assigns the factory straight into the activity field, so that field must not become private.
 */
public final class StatusInfoMembersInjector implements g.a<StatusInfoActivity> {
  public static void injectViewModelFactory(StatusInfoActivity instance,
      StatusInfoViewModelProvider viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
