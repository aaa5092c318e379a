package com.prilenia.activities;

import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;
import com.lordemex.domain.repositories.base.UnitRepository;

import g.a;

public final class HubActivityMembersInjector implements a<BaseContractActivity> {

    /**
     * These write package-private fields directly, so this class must stay in the same package as
     * BaseContractActivity.
     */
    public static void injectBroadcastApp(BaseContractActivity instance, BroadcastRepository broadcastRepository) {
        instance.broadcastApp = broadcastRepository;
    }

    public static void injectUnitRepository(BaseContractActivity instance, UnitRepository unitRepository) {
        instance.unitRepository = unitRepository;
    }
}
