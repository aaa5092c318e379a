package com.prilenia.util;

import android.app.Application;

import com.prilenia.support.AppForegroundTracker;

import n.l_2;
import n.n.b;
import n.t.a;
import n.t.d;

public final class AppForegroundState {
    private static AppForegroundState instance;

    private final d<Boolean, Boolean> foregroundSubject;

    private AppForegroundState() {
        this.foregroundSubject = a.d1();
    }

    /**
     * Created on first use. All callers share one subject, so every observer sees the same
     * foreground events.
     */
    public static AppForegroundState getInstance() {
        if (instance == null) {
            instance = new AppForegroundState();
        }
        return instance;
    }

    /**
     * Each call registers another callback, and all of them publish into the same subject.
     */
    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(new ForegroundCallbacks());
    }

    public l_2 observeForeground(b<? super Boolean> action) {
        return foregroundSubject.v0(action);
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
