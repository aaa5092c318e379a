/*
 * Assigns the broadcast and unit repositories to a BaseContractActivity's package-private fields
 * through two static methods; injectMembers itself assigns nothing.
 */
package com.prilenia.activities;

import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;
import com.lordemex.domain.repositories.base.UnitRepository;

import dagger.MembersInjector;

public final class HubActivityMembersInjector implements MembersInjector<BaseContractActivity> {
    @Override
    public void injectMembers(BaseContractActivity instance) {
        // injection goes through the static methods below
    }


    public static void injectBroadcastApp(BaseContractActivity instance, BroadcastRepository broadcastRepository) {
        instance.broadcastApp = broadcastRepository;
    }

    public static void injectUnitRepository(BaseContractActivity instance, UnitRepository unitRepository) {
        instance.unitRepository = unitRepository;
    }
}
