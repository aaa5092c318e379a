/*
 * Hands the injected BroadcastRepository to the presenter's package-private field. injectMembers
 * does nothing itself, so injection happens only through injectPresenter.
 */
package com.prilenia.dashboard.list;

import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;

import dagger.MembersInjector;

public final class DashboardPresenterMembersInjector
  implements MembersInjector<DashboardCardsPresenter>
{
  @Override
  public void injectMembers(DashboardCardsPresenter instance)
  {
    // injection goes through the static methods below
  }

  public static void injectPresenter(DashboardCardsPresenter presenter, BroadcastRepository broadcast)
  {
    presenter.broadcast = broadcast;
  }
}
