package com.prilenia.activities.base;

import dagger.android.DispatchingAndroidInjector;

public final class InjectableActivityMembersInjector implements g.a<InjectableActivity> {
    /**
     * Stores the injector on the activity. Until this runs, androidInjector() throws.
     */
    public static void injectAndroidInjector(InjectableActivity injectableActivity, DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
        injectableActivity.androidInjector = dispatchingAndroidInjector;
    }
}
