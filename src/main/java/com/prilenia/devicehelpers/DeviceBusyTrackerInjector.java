package com.prilenia.devicehelpers;

import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;

import g.a;

public final class DeviceBusyTrackerInjector
        implements a<DeviceBusyTracker> {

    public static void injectBroadcastApp(
            DeviceBusyTracker deviceBusyTracker, BroadcastRepository broadcastApp) {
        // Sets the public field that markBusy and markIdle publish through.
        deviceBusyTracker.broadcastApp = broadcastApp;
    }
}
