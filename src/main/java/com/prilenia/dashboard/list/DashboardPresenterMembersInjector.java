package com.prilenia.dashboard.list;

import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;

import g.a;

public final class DashboardPresenterMembersInjector
  implements a<DashboardCardsPresenter>
{

  /**
   * Sets the presenter's broadcast field. It must run before anything reads broadcast.
   */
  public static void injectPresenter(DashboardCardsPresenter presenter, BroadcastRepository broadcast)
  {
    presenter.broadcast = broadcast;
  }
}
