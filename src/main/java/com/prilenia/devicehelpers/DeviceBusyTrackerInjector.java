/*
 * Dagger members injector for DeviceBusyTracker whose injectMembers does nothing. The broadcast
 * repository is set only by the static injectBroadcastApp, which assigns the public field
 * directly.
 */
package com.prilenia.devicehelpers;

import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;

import dagger.MembersInjector;

public final class DeviceBusyTrackerInjector
        implements MembersInjector<DeviceBusyTracker> {
    @Override
    public void injectMembers(DeviceBusyTracker instance) {
        // injection goes through the static methods below
    }


    public static void injectBroadcastApp(
            DeviceBusyTracker deviceBusyTracker, BroadcastRepository broadcastApp) {
        deviceBusyTracker.broadcastApp = broadcastApp;
    }
}
