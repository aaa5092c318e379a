/*
 * Turns activity resume and pause callbacks into app-level onForeground and onBackground events
 * for a subclass. A count of resumed activities finds the 0→1 and 1→0 edges. Dropping to zero only
 * arms a delayed check one second later, and a resume inside that window cancels it without any
 * event. So switching from activity A to B (A paused, count 0, then B resumed, count 1) fires
 * neither event, while launching fires onForeground and leaving for over a second fires
 * onBackground.
 */
package com.prilenia.support;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AppForegroundTracker implements Application.ActivityLifecycleCallbacks {

    private AtomicInteger resumedCount = new AtomicInteger(0);
    private AtomicBoolean backgroundPending = new AtomicBoolean(false);

    private Handler handler = new Handler();
    /**
     * getAndSet clears the flag as it reads it, so one scheduled check reports background at most
     * once.
     */
    private Runnable backgroundRunnable = () -> {
        if (backgroundPending.getAndSet(false))
            onBackground();
    };

    private void cancelPendingBackground() {
        backgroundPending.set(false);
        handler.removeCallbacks(backgroundRunnable);
    }

    // Background is reported only if no activity is resumed again within a second.
    private void scheduleBackground() {
        backgroundPending.set(true);
        handler.postDelayed(backgroundRunnable, 1000);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (resumedCount.incrementAndGet() == 1) {
            if (backgroundPending.get()) {
                cancelPendingBackground();
            } else {
                onForeground();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (resumedCount.decrementAndGet() == 0) {
            scheduleBackground();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public abstract void onForeground();

    public abstract void onBackground();
}
