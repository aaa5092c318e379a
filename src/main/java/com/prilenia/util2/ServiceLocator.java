/*
 * Static registry of shared app-wide objects: three fixed service instances and a HouseModeManager
 * created at class load, plus three factories that the register methods can replace. A replacement
 * affects only later getter calls; callers that already fetched a factory keep the old one.
 */
package com.prilenia.util2;

import com.prilenia.messaging.AccountListenerActivation;
import com.prilenia.messaging.ActivityMessenger;
import com.prilenia.messaging.ActivityMessengerFactory;
import com.prilenia.messaging.PresenterFactory;
import com.prilenia.presentation.messaging.base.DelayedTimer;
import com.prilenia.presentation.messaging.screen.TimerFactory;
import com.prilenia.util2.services.EventTracker;
import com.prilenia.util2.services.ModeSelector;
import com.prilenia.util2.services.UsageTracker;

public final class ServiceLocator {

    private static final ModeSelector navigationProvider = new ModeSelector();
    private static final EventTracker eventTracker = new EventTracker();
    private static final UsageTracker usageTracker = new UsageTracker();

    /**
     * The default ignores the owner argument and builds a new DelayedTimer for the interval.
     */
    private static TimerFactory timerFactory =
        (owner, interval) -> new DelayedTimer(interval);

    /**
     * The default ignores the owner and returns a new AccountListenerActivation on each call.
     */
    private static PresenterFactory navigationFactory =
        owner -> new AccountListenerActivation();

    private static ActivityMessengerFactory screenFactory = ActivityMessenger::new;

    /**
     * One instance for the whole process; the manager does not subscribe to its source stream
     * until state observers arrive.
     */
    private static HouseModeManager houseModeManager = new HouseModeManager();

    public static PresenterFactory getNavigationProvider() {
        return navigationFactory;
    }

    /**
     * Returns the ModeSelector held in navigationProvider.
     */
    public static ModeSelector getEventTracker() {
        return navigationProvider;
    }

    public static ActivityMessengerFactory getScreenFactory() {
        return screenFactory;
    }

    /**
     * Returns the EventTracker instance.
     */
    public static EventTracker getTimerFactory() {
        return eventTracker;
    }

    /**
     * Returns the current TimerFactory, the one set by registerControllerPresenterFactory.
     */
    public static TimerFactory getUsageTracker() {
        return timerFactory;
    }

    public static UsageTracker getUsageTrackerInstance() {
        return usageTracker;
    }

    public static HouseModeManager getHouseModeManager() {
        return houseModeManager;
    }

    public static void registerViewPresenterFactory(PresenterFactory manager) {
        navigationFactory = manager;
    }

    public static void registerActivityMessengerFactory(ActivityMessengerFactory manager) {
        screenFactory = manager;
    }

    public static void registerControllerPresenterFactory(TimerFactory factory) {
        timerFactory = factory;
    }
}
