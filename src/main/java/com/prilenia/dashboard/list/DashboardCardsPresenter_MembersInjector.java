package com.prilenia.dashboard.list;

import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;

/**
 * Sets the injected fields of DashboardCardsPresenter for the app component (ComponentHolder).
 */
public final class DashboardCardsPresenter_MembersInjector {

    private DashboardCardsPresenter_MembersInjector() {
    }

    public static void injectBroadcast(DashboardCardsPresenter instance, BroadcastRepository broadcast) {
        instance.broadcast = broadcast;
    }
}
