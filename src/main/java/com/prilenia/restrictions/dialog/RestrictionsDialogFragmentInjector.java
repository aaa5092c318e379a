package com.prilenia.restrictions.dialog;

import com.prilenia.ui.wifi.connection.UnitDisconnector;

import g.a;

public final class RestrictionsDialogFragmentInjector implements a<RestrictionsDialogFragment> {
  /**
   * Assigns the package-visible presenter field directly, so that field cannot be private.
   */
  public static void injectPresenter(RestrictionsDialogFragment instance, UnitDisconnector presenter) {
    instance.presenter = presenter;
  }
}
