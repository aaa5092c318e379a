/*
 * A member injector for RestrictionsDialogFragment. Its injectMembers does nothing; the presenter
 * is set only by the static injectPresenter, which writes the package-private field.
 */
package com.prilenia.restrictions.dialog;

import com.prilenia.ui.wifi.connection.UnitDisconnector;

import dagger.MembersInjector;

public final class RestrictionsDialogFragmentInjector implements MembersInjector<RestrictionsDialogFragment> {
  @Override
  public void injectMembers(RestrictionsDialogFragment instance) {
    // injection goes through the static methods below
  }

  public static void injectPresenter(RestrictionsDialogFragment instance, UnitDisconnector presenter) {
    instance.presenter = presenter;
  }
}
