/*
 * Publishes whether the app is in the foreground as a shared singleton stream. register hooks an
 * AppForegroundTracker into the Application, and its onForeground and onBackground calls push true
 * or false into a BehaviorSubject. Subscribers to observeForeground get the latest value at once,
 * then every later change.
 */
package com.prilenia.util;

import android.app.Application;

import com.prilenia.support.AppForegroundTracker;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.subjects.Subject;

public final class AppForegroundState {
    private static AppForegroundState instance;

    private final Subject<Boolean, Boolean> foregroundSubject;

    private AppForegroundState() {
        // Created without a default value, so subscribers receive nothing until the first tracker
        // event.
        this.foregroundSubject = BehaviorSubject.create();
    }

    public static AppForegroundState getInstance() {
        if (instance == null) {
            instance = new AppForegroundState();
        }
        return instance;
    }

    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(new ForegroundCallbacks());
    }

    public Subscription observeForeground(Action1<? super Boolean> action) {
        return foregroundSubject.subscribe(action);
    }

    private class ForegroundCallbacks extends AppForegroundTracker {
        @Override
        public void onBackground() {
            foregroundSubject.onNext(false);
        }

        @Override
        public void onForeground() {
            foregroundSubject.onNext(true);
        }
    }
}
